/*
 * Wraps three expanded notification layouts as values, each of which writes its style onto a
 * NotificationCompat.Builder in apply. A caller picks one style, calls apply, and then builds the
 * notification.
 */
package notification4

import android.graphics.Bitmap
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat

sealed interface NotificationStyle {
    fun apply(builder: NotificationCompat.Builder)

    data class BigPictureNotification(val image: Bitmap?) : NotificationStyle {
        override fun apply(builder: NotificationCompat.Builder) {
            builder.setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(image)
                    .bigLargeIcon(null as Bitmap?)
            )
            builder.setLargeIcon(image)
        }
    }

    data class BigTextNotification(val text: String?, val icon: Bitmap?) : NotificationStyle {
        override fun apply(builder: NotificationCompat.Builder) {
            builder.setStyle(
                NotificationCompat.BigTextStyle().bigText(text)
            )
            // A null icon leaves any large icon already set on the builder unchanged.
            icon?.let { builder.setLargeIcon(it) }
        }
    }

    data class DecorateViewNotification(val customView: RemoteViews?) : NotificationStyle {
        override fun apply(builder: NotificationCompat.Builder) {
            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
            // One RemoteViews serves both the collapsed and the expanded content.
            builder.setCustomContentView(customView)
            builder.setCustomBigContentView(customView)
        }
    }

    /** The styles under the names the notification contracts build them by. */
    @Suppress("FunctionName")
    companion object {
        fun BigTextStyle(text: String?, icon: Bitmap?) = BigTextNotification(text, icon)

        fun DecorateViewStyle(customView: RemoteViews?) = DecorateViewNotification(customView)

        fun BigPictureStyle(bigPicture: Bitmap?) = BigPictureNotification(bigPicture)
    }
}
