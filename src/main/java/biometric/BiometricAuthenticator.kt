/*
 * Checks whether strong biometric authentication is available, runs biometric prompts and signs
 * strings with a keystore EC key, reporting outcomes as integer codes with messages. One
 * BiometricPromptWrapper is built lazily from the activity and carries the algorithm, digest,
 * curve and key alias. Every public entry point needs API 24 and otherwise answers code -2. sign
 * hands the data to PromptLauncher and routes the outcome through AuthCallback, which can also
 * read the public key. authenticate runs the prompt, then reruns canAuthenticate or regenerates
 * the key, and execute turns exceptions from either path into a code and message.
 */
package biometric

import android.os.Build
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import app.biometric.callback.BiometricErrorCallback
import app.biometric.callback.BiometricIntegerCallback
import app.biometric.callback.KeyReadyBiometricCallback
import app.biometric.callback.ThrowableCallback
import id.co.alrozo.lib.lib_biometric.BiometricException
import java.lang.ref.WeakReference
import java.security.KeyStore
import java.security.spec.ECGenParameterSpec

class BiometricAuthenticator(val activity: FragmentActivity) {
    private val activityRef = WeakReference(activity)
    /** The prompt wrapper, for screens that cancel a running prompt; null below API 24. */
    val promptWrapper: BiometricPromptWrapper?
        get() = prompt

    /**
     * Computed once, on first access: if the activity is already gone or the device is below API
     * 24, the cached value stays null for the life of this object, and every prompt?. call below
     * then does nothing.
     */
    private val prompt by lazy {
        activityRef
            .get()
            ?.let { element ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Signatures use ECDSA with SHA-256 on the P-256 curve (secp256r1), under one
                    // fixed key alias.
                    BiometricPromptWrapper(
                        element,
                        "SHA256withECDSA",
                        "SHA-256",
                        ECGenParameterSpec("secp256r1"),
                        "biometricKey2"
                    )
                } else null
            }
    }

    /**
     * Success goes to onSuccess, and any other code goes to onResult unchanged, with a message.
     * With a null callback or a null prompt, no callback is made.
     */
    fun canAuthenticate(callback: BiometricIntegerCallback?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            callback?.let {
                prompt?.let { prompt ->
                    val canAuthenticate = prompt.biometricManager.value.canAuthenticate(BIOMETRIC_STRONG)
                    when (canAuthenticate) {
                        0 -> {
                            it.onSuccess()
                        }
                        11 -> {
                            it.onResult(
                                11,
                                "Can't authenticate because no biometric or device credential is enrolled"
                            )
                        }
                        1 -> {
                            it.onResult(
                                1,
                                "Can't authenticate because the hardware is unavailable. Try again later."
                            )
                        }
                        12 -> {
                            it.onResult(
                                12,
                                "Can't authenticate because there is no suitable hardware"
                            )
                        }
                        15 -> {
                            it.onResult(
                                15,
                                "Can't authenticate because a security vulnerability"
                            )
                        }
                        -2 -> {
                            it.onResult(
                                -2,
                                "Can't authenticate because android version are incompatible"
                            )
                        }
                        -1 -> {
                            it.onResult(
                                -1,
                                "Unable to determine whether the user can authenticate"
                            )
                        }
                        else -> {
                            // Codes not listed above pass through as they are; for example, 7
                            // arrives as onResult(7, "Unknown Error").
                            it.onResult(
                                canAuthenticate,
                                "Unknown Error"
                            )
                        }
                    }
                }
            }
        } else {
            callback?.onResult(-2, "Unsupported android version")
        }
    }

    /**
     * PromptLauncher receives the data and AuthCallback as its error callback. When fetchKey is
     * true, the public key is read from the keystore afterwards and sent along with the result.
     */
    fun sign(data: String, fetchKey: Boolean, callback: KeyReadyBiometricCallback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val errorCallback = AuthCallback(fetchKey, this, callback)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                prompt?.launch(
                    PromptLauncher(
                        this,
                        errorCallback,
                        data
                    )
                )
            } else {
                errorCallback.onError(-2, "Unsupported android version")
            }
        } else {
            callback.onResult(-2, "Unsupported android version")
        }
    }

    /**
     * On a pass, the callback gets whatever canAuthenticate reports at that moment, so onSuccess
     * means the prompt passed and strong biometrics are still available.
     */
    fun authenticate(callback: BiometricIntegerCallback?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            prompt?.launch(object : ThrowableCallback {
                override fun onFinished(pass: Boolean) {
                    if (pass) {
                        canAuthenticate(callback)
                    } else {
                        // On failure, the running prompt is cancelled and a new key pair is
                        // generated. A BiometricException from createKey keeps its code (for
                        // example -2 below API 23, or 11 when key parameters are rejected), and
                        // other exceptions become 9999.
                        execute(block = {
                            prompt?.cancel()
                            prompt?.keyManager?.createKey()
                        }) { errorCode, errorMessage ->
                            callback?.onResult(errorCode, errorMessage)
                        }
                    }
                }

                override fun onResult(result: Throwable?, message: String) {
                    // Any throwable from the prompt is reported as -1, using its message when it
                    // has one.
                    callback?.onResult(-1, result?.message ?: "Biometric Failed")
                }
            })
        } else {
            callback?.onResult(-2, "Unsupported android version")
        }
    }

    /**
     * Logs the exception, then calls onError: a BiometricException keeps its own code and message,
     * and anything else becomes 9999 with its message or "Unknown Error". Nothing is rethrown.
     */
    private fun execute(block: () -> Unit, onError: (Int, String) -> Unit) {
        try {
            block.invoke()
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is BiometricException) {
                onError(e.errorCode, e.message)
            } else {
                onError(9999, e.message ?: "Unknown Error")
            }
        }
    }

    /**
     * The string given to onError(String) goes on to onKeyReady, optionally with the public key.
     * Numbered errors go to onResult.
     */
    class AuthCallback(
        private val fetchKey: Boolean,
        private val authenticator: BiometricAuthenticator,
        private val callback: KeyReadyBiometricCallback
    ) : BiometricErrorCallback {
        override fun onError(errorMessage: String) {
            if (fetchKey) {
                authenticator.execute(block = {
                    authenticator.prompt?.let { prompt ->
                        try {
                            val keyStoreWrapper = prompt.keyManager.keyStoreWrapper
                            // On API 28+, the public key comes from the certificate stored under
                            // the alias. Older versions take it from the private key entry's
                            // certificate.
                            val publicKey = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                keyStoreWrapper.keyStore.getCertificate(keyStoreWrapper.alias).publicKey
                            } else {
                                val privateKeyEntry: KeyStore.PrivateKeyEntry by keyStoreWrapper.keyEntry
                                privateKeyEntry.certificate.publicKey
                            }
                            // The reset happens before onKeyReady. If reading the key throws, the
                            // reset is skipped and execute reports the error.
                            authenticator.prompt?.reset()
                            callback.onKeyReady(errorMessage, publicKey)
                        } catch (e: Exception) {
                            // Rethrown, so execute reports these failures with their own code or 9999.
                            throw e
                        }
                    }
                }) { errorCode, errorMessage ->
                    callback.onResult(errorCode, errorMessage)
                }
            } else {
                callback.onKeyReady(errorMessage, null)
            }
        }

        /**
         * The two-argument call resolves to the onError(Any?, String) overload below, not to
         * onError(String).
         */
        override fun onResult(item: Int?, error: String) = onError(item, error)

        fun onError(errorCode: Any?, errorMessage: String) {
            // The code must be a non-null Int, or the cast throws.
            callback.onResult(errorCode as Int, errorMessage)
        }

        /**
         * In this class, onKeyReady is only reached through onError(String).
         */
        override fun onSuccess(result: BiometricPrompt.AuthenticationResult) {}
    }
}
