/*
 * Forwards a switch's checked state to the activity's saveNotifPreference, with true as the second
 * argument and the "news_android" key.
 */
package app.notification.settings

import id.co.alrozo.feature.notification.ui.setting.SettingsNotiticationActivity

class NewsChannelHandler(
    private val activity: SettingsNotiticationActivity,
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        activity.saveNotifPreference(isChecked, true, "news_android")
    }
}
