/*
 * Starts biometric authentication through the activity's view model, reporting to
 * BiometricSetupCallback; the view model must implement BiometricAuthenticator or the cast throws.
 */
package app.settings4

import android.view.View
import biometric.BiometricAuthenticator
import id.co.alrozo.feature.account.ui.setting_account.internal.BiometricsInternalSettingActivity

class BiometricSetupClickAction(
    private val activity: BiometricsInternalSettingActivity
) : Function1<View, Unit> {

    override fun invoke(invoke: View) {
        (activity.viewModel as BiometricAuthenticator).authenticate(callback = BiometricSetupCallback(activity = activity))
    }

}
