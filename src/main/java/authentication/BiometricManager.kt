package authentication

import app.liveness.callback.BiometricHelper
import app.liveness.callback.LivenessResultCallback

/**
 * The biometric signing of a request, under the names the security settings use: the last nonce
 * (the one store in [security.BiometricManager]) and submit, which is auth.BiometricManager's
 * startAuthentication.
 */
object BiometricManager {
    @JvmStatic
    var lastRequestTime: Long
        get() = security.BiometricManager.lastRequestTime
        set(value) {
            security.BiometricManager.lastRequestTime = value
        }

    /** [defaults] is the mask of the arguments left at their default (bit 2: [extra]). */
    @JvmStatic
    fun submit(
        helper: BiometricHelper,
        type: String,
        nonce: String,
        extra: String?,
        callback: LivenessResultCallback,
        defaults: Int = 0
    ) {
        auth.BiometricManager.startAuthentication(helper, type, nonce, if (defaults and 4 != 0) null else extra, callback)
    }
}
