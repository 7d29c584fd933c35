/*
 * Acts on a nullable flag. On false it cancels any running biometric prompt and opens the
 * session-timeout dialog. On true it does nothing.
 */
package app.feature.pin

import android.os.Build
import biometric.BiometricAuthenticator
import biometric.BiometricPromptWrapper
import app.dialog3.DialogHelper
import id.co.alrozo.feature.auth.ui.pin.PinActivity
import app.pin.OnboardingNavigator

/**
 * On a false value, cancels a running biometric prompt and shows the session dialog.
 */
class BiometricCancelHandler(val activity: PinActivity) : (Boolean?) -> Unit {
	override fun invoke(cancelled: Boolean?) {
		if (!cancelled!!) {
			val lifecycleRouter = activity
			val biometricHelper = lifecycleRouter.biometricHelper
			// The prompt is cancelled and cleared only when biometrics are enrolled and active and
			// the device runs API 24 or higher. The session dialog opens either way, if a context
			// exists.
			if (biometricHelper.isEnrolled() && biometricHelper.isBiometricActive()) {
				val authenticator: BiometricAuthenticator = biometricHelper.biometricManager
				if (Build.VERSION.SDK_INT >= 24) {
					val promptWrapper: BiometricPromptWrapper? = authenticator.promptWrapper
					if (promptWrapper != null) {
						promptWrapper.biometricPrompt?.cancelAuthentication()
						promptWrapper.biometricPrompt = null
					}
				}
			}
			activity.context?.let { ctx ->
				DialogHelper(ctx).showSessionTimeoutDialog(
					OnboardingNavigator(ctx, 3),
					false,
					null,
				)
			}
		}
	}
}
