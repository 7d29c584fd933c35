package biometric

import id.co.alrozo.lib.lib_biometric.BiometricException

/**
 * A signing request for the prompt: once the user passes, [data] is signed with the unlocked
 * signature and the Base64 result goes to [callback]; a failure reaches it with its code.
 */
class PromptLauncher(
    private val authenticator: BiometricAuthenticator,
    private val callback: BiometricAuthenticator.AuthCallback,
    private val data: String
) {
    fun onAuthenticated(signature: java.security.Signature?) {
        val signed = try {
            SignatureEncoder(data).sign(signature)
        } catch (e: Exception) {
            val cause = e.cause as? BiometricException
            callback.onError(cause?.errorCode ?: 9999, cause?.message ?: (e.message ?: "Unknown Error"))
            return
        }
        callback.onError(signed)
    }

    fun onFailed(errorCode: Int, message: String) {
        callback.onError(errorCode, message)
    }
}
