/*
 * Handles filter-list results for the state flow. Empty shows loading. Failure and Success dismiss
 * it, and any other result is ignored. A Failure passes a ShowSaveErrorAction to runIfAlive. A
 * Success stores the filters and binds the switches. Before that, it may save the switchToggle
 * state for both channel keys, but only while the activity's notificationsEnabled flag is set.
 */
package app.notification.settings

import app.api4.ApiResult
import app.notificationfilter.NotificationFilterModel
import app.ui.binding5.AccountSettingsBinding
import app.util.runIfAlive
import id.co.alrozo.feature.notification.ui.setting.SettingsNotiticationActivity

class NotificationStateObserver(
    private val activity: SettingsNotiticationActivity,
) : (ApiResult<List<NotificationFilterModel>>) -> Unit {
    override fun invoke(result: ApiResult<List<NotificationFilterModel>>) {
        when (result) {
            is ApiResult.Empty -> {
                activity.showLoading(true)
            }

            is ApiResult.Failure -> {
                activity.dismissLoading()
                activity.runIfAlive(ShowSaveErrorAction(result, activity))
            }

            is ApiResult.Success -> {
                activity.dismissLoading()
                result.data?.let { notifications ->
                    activity.notificationFilters = notifications.toMutableList()
                    // The flag is cleared right after this block on every Success with data, so
                    // the two saves run at most once each time it is set.
                    if (activity.notificationsEnabled) {
                        // binding must be non-null and an AccountSettingsBinding, or this cast
                        // throws. Both saves take the same toggle state with false as the second
                        // argument, while the channel handlers pass true.
                        activity.saveNotifPreference(
                            (activity.binding!! as AccountSettingsBinding).switchToggle.isChecked,
                            false,
                            "slippery_android"
                        )
                        activity.saveNotifPreference(
                            (activity.binding!! as AccountSettingsBinding).switchToggle.isChecked,
                            false,
                            "news_android"
                        )
                    }
                    activity.notificationsEnabled = false
                    activity.bindSwitchStates(notifications)
                }
            }

            else -> {}
        }
    }
}
