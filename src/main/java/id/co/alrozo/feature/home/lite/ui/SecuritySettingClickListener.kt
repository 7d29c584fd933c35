/*
 * On any value, opens the account settings activity, passing the security settings activity's
 * class name under KEY_NAME_GO_TO_ACTIVITY, then saves "5.6.2" as the home dialog version through
 * the fragment's biometric manager.
 */
package id.co.alrozo.feature.home.lite.ui

import app.listeners.ValueListener
import app.navigation2.NavigationHelper

class SecuritySettingClickListener(private val fragment: HomeFragment) : ValueListener {

    override fun onValue(value: Any?) {
        NavigationHelper.startActivity(
            fragment.hostContext,
            "id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity",
            hashMapOf(
                    "KEY_NAME_GO_TO_ACTIVITY" to "id.co.alrozo.feature.account.ui.setting_account.SecuritySettingActivity"
            )
        )
        fragment.biometricManager.saveHomeDialogVersion("5.6.2")
    }
}
