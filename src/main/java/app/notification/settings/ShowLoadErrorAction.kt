/*
 * Deferred action that shows a failed result's message as a toast with the value 102. It does
 * nothing when the message is null.
 */
package app.notification.settings

import app.api4.ApiResult
import app.notificationfilter.NotificationFilterModel
import id.co.alrozo.feature.notification.ui.setting.SettingsNotiticationActivity
import toast.showToast

class ShowLoadErrorAction(
    private val result: ApiResult<List<NotificationFilterModel>>,
    private val activity: SettingsNotiticationActivity,
) : () -> Unit {
    override fun invoke() {
        // result must be an ApiResult.Failure; any other kind makes this cast throw.
        val message = (result as ApiResult.Failure<*>).message
        if (message != null) {
            activity.showToast(message, 102)
        }
    }
}
