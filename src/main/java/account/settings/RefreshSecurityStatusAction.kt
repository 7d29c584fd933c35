/*
 * Each time it is invoked, saves the biometric setting from the device session's current biometric
 * active state.
 */
package account.settings

import id.co.alrozo.feature.account.ui.setting_account.SecuritySettingActivity

internal class RefreshSecurityStatusAction(
    private val activity: SecuritySettingActivity
) : () -> Unit {
    override fun invoke() {
        activity.saveBiometricSetting(
            activity.deviceSession.isBiometricActive()
        )
    }
}
