package security

import account.settings.BiometricSuccessDialogCoroutine
import id.co.alrozo.feature.account.ui.setting_account.SecuritySettingActivity

/**
 * Run (once the screen is started) after the new biometric key is registered and biometric login
 * is on: tells the user with the success dialog, as the older set-up flow does.
 */
class BiometricKeyUpdateCoroutine(private val activity: SecuritySettingActivity) {
    operator fun invoke() {
        BiometricSuccessDialogCoroutine(activity).show()
    }
}
