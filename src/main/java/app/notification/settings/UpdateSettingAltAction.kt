/*
 * Deferred action with the same steps as UpdateSettingAction: it updates the topic subscription
 * for settingKey, then refreshes all switches only if checked is true.
 */
package app.notification.settings

import id.co.alrozo.feature.notification.ui.setting.SettingsNotiticationActivity

class UpdateSettingAltAction(
    private val activity: SettingsNotiticationActivity,
    private val settingKey: String,
    private val checked: Boolean,
) : () -> Unit {
    override fun invoke() {
        activity.updateTopicSubscription(settingKey)
        if (checked) activity.refreshAllSwitch()
    }
}
