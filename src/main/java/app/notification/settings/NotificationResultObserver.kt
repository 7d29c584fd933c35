/*
 * Reacts to each filter-list result by driving the activity's loading indicator and switches.
 * Empty shows loading, and every other result dismisses it. A Failure passes a ShowLoadErrorAction
 * to runIfAlive, so its message can be shown as a toast. A Success replaces the activity's filter
 * list and then binds the switch states from it.
 */
package app.notification.settings

import app.api4.ApiResult
import app.notificationfilter.NotificationFilterModel
import app.util.runIfAlive
import id.co.alrozo.feature.notification.ui.setting.SettingsNotiticationActivity

class NotificationResultObserver(
    private val activity: SettingsNotiticationActivity,
) : (ApiResult<List<NotificationFilterModel>>) -> Unit {
    override fun invoke(result: ApiResult<List<NotificationFilterModel>>) {
        when (result) {
            is ApiResult.Empty -> {
                activity.showLoading(true)
            }

            is ApiResult.Failure -> {
                activity.dismissLoading()
                activity.runIfAlive(ShowLoadErrorAction(result, activity))
            }

            is ApiResult.Success -> {
                activity.dismissLoading()
                // When a Success carries null data, the stored filters and switches stay as they
                // were. Otherwise the list is copied into a mutable list before the switches are
                // bound.
                result.data?.let { notifications ->
                    activity.notificationFilters = notifications.toMutableList()
                    activity.bindSwitchStates(notifications)
                }
            }

            else -> {
                activity.dismissLoading()
            }
        }
    }
}
