package app.feature.pin

import id.co.alrozo.feature.auth.ui.pin.PinActivity

/**
 * The answer to the biometric capability check made when the PIN is entered to turn biometrics on
 * (screen mode 6): when the device can authenticate, the new key is registered with the PIN as its
 * payload; otherwise the registration error is shown.
 */
class BiometricCapabilityCallback(
    private val activity: PinActivity,
    private val pin: String,
) : (Boolean, String?) -> Unit {
    override fun invoke(isAvailable: Boolean, message: String?) {
        if (isAvailable) {
            activity.registerNewPublicKey(pin)
        } else {
            activity.biometricHelper.showRegisterError()
        }
    }
}
