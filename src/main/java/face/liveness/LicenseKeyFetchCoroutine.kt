/*
 * Supplies the license key that openLivenessSdk needs before it opens the SDK screen.
 * getLicenseKey reuses the cached key while it is still valid. Otherwise it suspends until
 * LicenseKeyCallback, handed to livenessClient.onResult, resumes it with a fetched key or a
 * failure outcome. The callback also writes the key and its expiry back into the provider for
 * later calls.
 */
package face.liveness

import app.liveness.model.LivenessFailureReason.Custom as CustomFailure
import app.liveness.model.LivenessFailureReason.LicenceCheckFailed
import app.liveness.model.LivenessOutcome
import app.text.BaseResponseHandler
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import liveness.model.LicenseResponseModel
import liveness.model.LivenessResponse
import kotlin.coroutines.resume

internal suspend fun AaiLivenessProvider.getLicenseKey(): LivenessOutcome {
    val currentTime = System.currentTimeMillis()

    setScreenLocked()
    // Cache hit: a key fetched at time T is reused while now < T + 300000 ms, and only on this
    // path is the loading shown above closed here.
    if (licenseKey != null && currentTime < licenseExpiry) {
        dismissProgress()
        return LivenessOutcome(licenseKey ?: "", true)
    }

    return suspendCancellableCoroutine { continuation ->
        livenessClient?.onResult(LicenseKeyCallback(this, continuation))
    }
}

class LicenseKeyCallback(
    private val provider: AaiLivenessProvider,
    private val continuation: CancellableContinuation<LivenessOutcome>
) : BaseResponseHandler<LivenessResponse<LicenseResponseModel>>() {
    /**
     * Each path resumes the continuation exactly once; failures also notify the listener with
     * LicenceCheckFailed.
     */
    override fun onFailure(message: String?) {
        provider.reportFailure(CustomFailure(provider.lock.licenseUrl), message)
        AaiLivenessProvider.notifyError(LicenceCheckFailed, message ?: "", null)
        continuation.resume(LivenessOutcome(null, false))
    }

    fun onSuccess(result: LivenessResponse<LicenseResponseModel>) {
        val licenseData = result.data
        // A null, empty or blank license counts as no data and is not cached.
        if (!licenseData?.license.isNullOrBlank()) {
            provider.licenseKey = result.data?.license
            provider.licenseExpiry = System.currentTimeMillis() + provider.lock.licenseValidityMillis
            continuation.resume(
                LivenessOutcome(
                    licenseKey = provider.licenseKey ?: "",
                    success = true
                )
            )
        } else {
            AaiLivenessProvider.notifyError(LicenceCheckFailed, "No license data received", null)
            continuation.resume(LivenessOutcome(null, false))
        }
    }
}
