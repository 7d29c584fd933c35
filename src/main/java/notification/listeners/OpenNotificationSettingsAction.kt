/*
 * Opens the notification settings screen by class name within the app's package. Any exception
 * from starting it, such as no matching activity, shows a short page-not-found toast instead.
 */
package notification.listeners

import android.content.Intent
import android.widget.Toast
import id.co.alrozo.R
import id.co.alrozo.feature.notification.ui.inapp.InAppNotificationActivity

internal class OpenNotificationSettingsAction(
    private val activity: InAppNotificationActivity
) : () -> Unit {
    override fun invoke() {
        try {
            val intent = Intent().apply {
                // The class is named by a string, so it is only resolved when the activity starts.
                setClassName(
                    activity.packageName,
                    "id.co.alrozo.feature.notification.ui.setting.SettingsNotiticationActivity"
                )
            }

            activity.startActivity(intent)
        } catch (_: Exception) {
            Toast.makeText(activity, R.string.page_not_found, Toast.LENGTH_SHORT).show()
        }
    }
}
