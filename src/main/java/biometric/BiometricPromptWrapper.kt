package biometric

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.biometric.callback.ThrowableCallback
import id.co.alrozo.R
import java.security.PrivateKey
import java.security.Signature
import java.security.spec.ECGenParameterSpec

/**
 * The system biometric prompt over the app's EC signing key: [launch] with a [PromptLauncher]
 * unlocks a [signatureAlgorithm] signature with the key under [alias] and hands it on; [launch]
 * with a [ThrowableCallback] checks that key.
 */
class BiometricPromptWrapper(
    private val activity: FragmentActivity,
    private val signatureAlgorithm: String,
    digest: String,
    ecGenParameterSpec: ECGenParameterSpec,
    private val alias: String
) {
    val biometricManager: Lazy<BiometricManager> = lazy { BiometricManager.from(activity) }

    val keyManager = BiometricKeyManager(activity, digest, ecGenParameterSpec)

    private var prompt: BiometricPrompt? = null

    /** The running system prompt, under the name the PIN screen cancels and clears it by. */
    var biometricPrompt: BiometricPrompt?
        get() = prompt
        set(value) {
            prompt = value
        }

    private fun promptInfo(): BiometricPrompt.PromptInfo =
        BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.biometric_prompt_title))
            .setNegativeButtonText(activity.getString(R.string.general_cancel))
            .setAllowedAuthenticators(BIOMETRIC_STRONG)
            .build()

    private fun newPrompt(callback: BiometricPrompt.AuthenticationCallback): BiometricPrompt =
        BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback).also { prompt = it }

    fun launch(launcher: PromptLauncher) {
        val signature = try {
            val key: PrivateKey = keyManager.getPrivateKey2()
                ?: throw IllegalStateException("No key under $alias")
            Signature.getInstance(signatureAlgorithm).apply { initSign(key) }
        } catch (e: Exception) {
            e.printStackTrace()
            // An invalidated or missing key cannot be unlocked: code 1, as SignatureEncoder reports it.
            launcher.onFailed(1, e.message ?: "Biometric key unavailable")
            return
        }
        newPrompt(object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                launcher.onAuthenticated(result.cryptoObject?.signature)
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                launcher.onFailed(errorCode, errString.toString())
            }
        }).authenticate(promptInfo(), BiometricPrompt.CryptoObject(signature))
    }

    /**
     * Checks the signing key: [ThrowableCallback.onFinished] gets true when a signature can be
     * initialised with it, false when it is missing or invalidated (the caller then creates it
     * again); any other failure goes to onResult.
     */
    fun launch(callback: ThrowableCallback) {
        val usable = try {
            val key = keyManager.getPrivateKey2()
            key != null && Signature.getInstance(signatureAlgorithm).run { initSign(key); true }
        } catch (e: java.security.GeneralSecurityException) {
            false
        } catch (e: ClassCastException) {
            false
        } catch (e: NullPointerException) {
            false
        } catch (e: Exception) {
            callback.onResult(e, e.message ?: "")
            return
        }
        callback.onFinished(usable)
    }

    fun cancel() {
        prompt?.cancelAuthentication()
    }

    /** Forgets the last prompt, so the next launch starts a new one. */
    fun reset() {
        prompt = null
    }
}
