/*
 * Adds onKeyReady to the Int result callback, which receives key text and a public key that may be
 * null.
 */
package app.biometric.callback

import callback.ResultCallback
import java.security.PublicKey

interface KeyReadyBiometricCallback : ResultCallback<Int> {
    public abstract fun onKeyReady(keyInfo: String, decodedPublicKey: PublicKey?)
}
