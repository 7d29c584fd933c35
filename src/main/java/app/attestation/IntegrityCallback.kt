package app.attestation

import com.google.android.play.core.integrity.IntegrityServiceException

interface IntegrityCallback {
    fun onResult(token: String)
    fun onFailure(message: String)
    /**
     * The default body is empty, so implementers need only handle result and failure.
     */
    fun onException(error: String, exception: IntegrityServiceException) {
    }
}
