/*
 * Passes the push notification request's outcome to the activity's UI thread, picking a task for
 * success, other responses or an error.
 */
package pushnotification

import app.camera.handler.UiTaskRunnable
import app.news.ui.DelayedTask
import httpclient.ResponseListener
import app.model3.FcmResponse
import id.co.alrozo.inhouse.network_monitor.push_notification.PushNotificationActivity
import uitask.ErrorMessageTask

class PushNotificationCallback(private val activity: PushNotificationActivity) : ResponseListener {
    override fun onSuccess(response: FcmResponse?) {
        // A null response or any success value other than 1 takes the DelayedTask branch.
        if (response?.success == 1) {
            activity.runOnUiThread(UiTaskRunnable(activity, 6))
        } else {
            activity.runOnUiThread(DelayedTask(activity, 1))
        }
    }

    override fun onError(message: String?) {
        activity.runOnUiThread(ErrorMessageTask(message, 19, activity))
    }
}
