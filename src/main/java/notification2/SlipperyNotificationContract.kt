/*
 * Builds the contract for movement alerts: the icon shows direction from the model's status, and
 * the content style is fixed at construction by OS version. Marshmallow and older get a custom
 * view, and newer versions get big text with the icon as a bitmap. The deep link is taken from the
 * model as is.
 */
package notification2

import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import id.co.alrozo.R
import notification.util.drawableToBitmap
import notification3.NotificationBase
import notification3.SlipperyNotificationModel
import notification4.NotificationStyle

data class SlipperyNotificationContract(
    private val context: Context,
    private val data: SlipperyNotificationModel?
) : NotificationContract<NotificationBase>() {
    private val content: NotificationStyle = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
        val remoteViews: RemoteViews = createRemoteViews(getIconRes(), context)
        NotificationStyle.DecorateViewStyle(remoteViews)
    } else {
        NotificationStyle.BigTextStyle(
            text = data!!.getLocalizedBody(context),
            icon = drawableToBitmap(ResourcesCompat.getDrawable(context.resources, getIconRes(), context.theme))
        )
    }

    override fun getDeepLink(): String? = data?.deeplink

    @DrawableRes
    private fun getIconRes(): Int = when {
        // Kotlin's equals on a nullable String returns false for null, so a null status skips both
        // branches and gets the general icon. "up" or "Up" still match here because case is
        // ignored.
        data?.status.equals("UP", ignoreCase = true) -> R.drawable.ic_bradaro_more_than
        data?.status.equals("DOWN", ignoreCase = true) -> R.drawable.ic_bradaro_less_than
        else -> R.drawable.ic_notif_general
    }

    override fun getContext() = context

    override fun getData() = data

    override fun getContent() = content
}
