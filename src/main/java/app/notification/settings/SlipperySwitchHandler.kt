/*
 * On a checked change, sets the filter under the activity's transactionKey to the new state, then
 * sends the activity's serialized filters through fetchNotifications.
 */
package app.notification.settings

import id.co.alrozo.feature.notification.ui.setting.SettingsNotiticationActivity

class SlipperySwitchHandler(
    private val activity: SettingsNotiticationActivity,
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        val key = activity.transactionKey
        activity.setFilterEnabled(key, isChecked)
        activity.viewModel.fetchNotifications(activity.serializeFilters())
    }
}
