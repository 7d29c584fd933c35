/*
 * Deferred action that updates the topic subscription for settingKey. It refreshes all switches
 * afterwards only when checked was true.
 */
package app.notification.settings

import id.co.alrozo.feature.notification.ui.setting.SettingsNotiticationActivity

class UpdateSettingAction(
    private val activity: SettingsNotiticationActivity,
    private val settingKey: String,
    private val checked: Boolean,
) : () -> Unit {
    override fun invoke() {
        activity.updateTopicSubscription(settingKey)
        if (checked) activity.refreshAllSwitch()
    }
}
