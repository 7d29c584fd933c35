/*
 * Checks a liveness license key with LivenessSdk and returns the outcome as a Boolean to
 * suspending callers. On any answer other than success, it sends the error to the provider's
 * notifier and failure report before returning false.
 */
package face.liveness

import app.liveness.LivenessSdk
import app.liveness.model.LivenessFailureReason
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun AaiLivenessProvider.setLicenseKeyCoroutine(licenseKey: String): Boolean =
    suspendCancellableCoroutine { cont ->
        val resp = LivenessSdk.authenticate(licenseKey)

        // The match ignores letter case, so "success" passes too; any other answer, including an
        // empty one, fails.
        if (resp.equals("SUCCESS", ignoreCase = true)) {
            cont.resume(true)
        } else {
            val liveError = LivenessFailureReason.LicenceCheckFailed
            // The raw SDK answer goes into the message, so the failure can be traced.
            val message = String.format("Error on check license liveness: %1\$s", resp)
            AaiLivenessProvider.notifyError(
                liveError,
                message,
                message,
            )
            reportFailure(liveError, message)
            cont.resume(false)
        }
    }

/** The license step as the provider calls it: [setLicenseKeyCoroutine] on [provider]. */
suspend fun SetLicenseKeyCoroutine(provider: AaiLivenessProvider, licenseKey: String): Boolean =
    provider.setLicenseKeyCoroutine(licenseKey)
