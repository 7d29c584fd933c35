package face.liveness

import app.liveness.LivenessSdk
import app.liveness.model.LivenessFailureReason
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun AAILivenessProvider.setLicenseKeyCoroutine(licenseKey: String): Boolean =
    suspendCancellableCoroutine { cont ->
        val resp = LivenessSdk.authenticate(licenseKey)

        // Any response other than SUCCESS, in any letter case, is reported as a failed license
        // check and resolves to false instead of throwing.
        if (resp.equals("SUCCESS", ignoreCase = true)) {
            cont.resume(true)
        } else {
            val liveError = LivenessFailureReason.LicenceCheckFailed
            val message = String.format("Error on check license liveness: %1\$s", resp)
            notifyError(
                type = liveError,
                code = message,
                details = message,
            )
            reportFailure(liveError, message)
            cont.resume(false)
        }
    }
