/*
 * Completes enabling biometric sign-in on the security screen. It labels the biometric row as on,
 * shows the success dialog, then saves the setting from the device session's active state.
 */
package account.settings

import ui.binding.AccountSettingsListBinding
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.setting_account.SecuritySettingActivity
import app.util.ViewFinder

internal class EnableGoogleAuthAction(
    private val activity: SecuritySettingActivity
) : () -> Unit {
    override fun invoke() {
        val binding = activity.binding
        binding.asiSettingBiometric.setExtraViewText(
            activity.resources.getString(R.string.txt_google_auth_on_security_setting)
        )
        BiometricSuccessDialogCoroutine(activity).show()
        // Saves whatever isActive reports at this moment, not an assumed enabled value.
        activity.saveBiometricSetting(activity.deviceSession.isActive())
    }
}
