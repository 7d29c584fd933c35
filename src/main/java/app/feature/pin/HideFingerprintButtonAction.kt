package app.feature.pin

import app.ui.binding.PinLockBinding
import id.co.alrozo.feature.auth.ui.pin.PinActivity

/**
 * Hides the fingerprint button and turns biometric login off.
 */
class HideFingerprintButtonAction(val activity: PinActivity) : () -> Unit {
	/**
	 * Passed to showBiometricDisabledDialog as its callback. The button is hidden before biometric login is turned
	 * off.
	 */
	override fun invoke() {
		(activity.binding!! as PinLockBinding).pinLockView.setmShowFingerprintButton(false)
		val lifecycleRouter = activity
		val biometricHelper = lifecycleRouter.biometricHelper
		biometricHelper.disableBiometric()
	}
}
