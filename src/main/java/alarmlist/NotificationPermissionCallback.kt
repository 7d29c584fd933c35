package alarmlist

import android.content.Intent
import android.provider.Settings
import app.listeners.LifecycleListener
import id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro.BradaRoListActivity

/**
 * The buttons of the alarm list's "enable notifications" dialog, shown when the app's
 * notifications are off: allow (onStop) opens the system notification settings of the app, skip
 * (onStart) only lets the dialog close.
 */
class NotificationPermissionCallback(private val activity: BradaRoListActivity) : LifecycleListener {
    override fun onStop() {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
    }
}
