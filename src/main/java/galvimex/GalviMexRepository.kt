package galvimex

// Stand-in: the liveness vendor's service (license keys and detection results) is outside this
// build and cannot be reached, so every request answers as failed and the liveness screens take
// their error path.

import android.content.Context
import app.callbacks.VerificationCallback
import face.liveness.LicenseKeyCallback
import face.liveness.LivenessDetectionCallback

/** Asks the liveness service for a license key ([onResult]) and for a detection's result ([onError]). */
class GalviMexRepository(private val context: Context) : VerificationCallback {

    override fun onResult(result: LicenseKeyCallback) {
        result.onFailure(UNAVAILABLE)
    }

    override fun onError(error: String, error2: LivenessDetectionCallback) {
        error2.onFailure(UNAVAILABLE)
    }

    private companion object {
        const val UNAVAILABLE = "The liveness service is not available"
    }
}
