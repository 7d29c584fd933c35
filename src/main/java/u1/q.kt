package u1

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Notification settings of the app (AndroidX's NotificationManagerCompat). */
class q(context: Context) {
    private val manager = NotificationManagerCompat.from(context)

    /** Whether the user lets the app post notifications. */
    fun a(): Boolean = manager.areNotificationsEnabled()
}
