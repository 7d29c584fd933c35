package app.attestation

import android.util.Log
import com.google.android.play.core.integrity.IntegrityServiceException

interface IntegrityCallback {
    fun onResult(token: String)
    fun onFailure(message: String)
    /**
     * The default body is empty, so implementers need only handle result and failure.
     */
    fun onException(error: String, exception: IntegrityServiceException) {
    }

    /** Checks an integrity failure before a screen reacts to it: each one is logged with its code. */
    object Validator {
        fun validateError(code: String?, exception: IntegrityServiceException?) {
            Log.w("IntegrityCallback", "integrity error ${exception?.errorCode}: $code", exception)
        }
    }
}
