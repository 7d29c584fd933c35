package auth

import app.listeners.ValueListener
import app.liveness.callback.BiometricHelper
import app.liveness.callback.LivenessResultCallback

/**
 * The biometric step of a signed request. As a dialog button's listener it is the "cancel" choice,
 * which has nothing to do beyond the dialog closing. Its companion keeps the last second used as a
 * request nonce (the one store in [security.BiometricManager]) and starts the biometric signing.
 */
class BiometricManager : ValueListener {
    override fun onValue(value: Any?) {
    }

    companion object {
        @JvmStatic
        var lastTimestamp: Long
            get() = security.BiometricManager.lastTimestamp
            set(value) {
                security.BiometricManager.lastTimestamp = value
            }

        /** Signs [timestamp] for the request [type] through the helper's biometric flow. */
        @JvmStatic
        fun startAuthentication(
            helper: BiometricHelper,
            type: String,
            timestamp: String,
            extra: String? = null,
            callback: LivenessResultCallback
        ) {
            helper.handleRequest(type, timestamp, extra, callback)
        }
    }
}
