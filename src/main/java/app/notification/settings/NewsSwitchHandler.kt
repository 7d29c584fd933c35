/*
 * On a checked change, sets the filter under the activity's accountKey to the new state, then
 * sends the activity's serialized filters through the view model's fetchNotifications.
 */
package app.notification.settings

import id.co.alrozo.feature.notification.ui.setting.SettingsNotiticationActivity

class NewsSwitchHandler(
    private val activity: SettingsNotiticationActivity,
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        val key = activity.accountKey
        activity.setFilterEnabled(key, isChecked)
        activity.viewModel.fetchNotifications(activity.serializeFilters())
    }
}
