/*
 * On tap, calls startChat with the settings activity and uses nothing from the tapped view.
 */
package account.settings

import android.view.View
import chat.startChat
import id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity

class LogoutClick(private val activity: SettingAccountActivity) : (View) -> Unit {
    override fun invoke(v: View) = with(activity) {
        startChat(this)
    }
}
