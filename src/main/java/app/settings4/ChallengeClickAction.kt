/*
 * Asks the authenticator to sign the literal text "challenge" with fetchKey set to false;
 * BiometricAuthCallback reports the outcome as toasts.
 */
package app.settings4

import android.view.View
import biometric.BiometricAuthenticator
import id.co.alrozo.feature.account.ui.setting_account.internal.BiometricsInternalSettingActivity

class ChallengeClickAction(
    private val activity: BiometricsInternalSettingActivity
) : Function1<View, Unit> {

    override fun invoke(invoke: View) {
        (activity.viewModel as BiometricAuthenticator).sign(data = "challenge", fetchKey = false, callback = BiometricAuthCallback(activity = activity))
    }

}
