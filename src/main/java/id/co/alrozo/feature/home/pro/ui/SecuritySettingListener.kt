/*
 * Ignores the received value, opens the account settings activity with an extra naming the
 * security settings screen, then dismisses loading and tracks event 5.6.2.
 */
package id.co.alrozo.feature.home.pro.ui

import app.listeners.ValueListener
import app.navigation2.NavigationHelper

class SecuritySettingListener(private val fragment: HomeFragment) : ValueListener {
    override fun onValue(value: Any?) {
        // Both activities are named only by strings, so renaming either class breaks this
        // navigation without a compile error.
        NavigationHelper.startActivity(
            fragment.hostContext,
            "id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity",
            hashMapOf(
                "KEY_NAME_GO_TO_ACTIVITY" to
                        "id.co.alrozo.feature.account.ui.setting_account.SecuritySettingActivity",
            ),
        )
        fragment.dismissLoading().trackEvent("5.6.2")
    }
}
