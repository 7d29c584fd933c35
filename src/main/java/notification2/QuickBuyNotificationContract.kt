/*
 * Builds the contract for quick-buy notifications, choosing the icon from the model's status and
 * the content style once by OS version. Marshmallow and older get a custom view, and newer
 * versions get big text with the icon as a bitmap. The same icon lookup also serves the public
 * getNotificationIcon. The deep link comes straight from the model.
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
import notification3.QuickBuyNotificationModel
import notification4.NotificationStyle

data class QuickBuyNotificationContract(
    private val context: Context,
    private val data: QuickBuyNotificationModel?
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

    /**
     * "failed" and "cancelled" share one icon, and an unmatched or null status falls back to the
     * general icon. For example, "Success" with a capital letter gets the general icon.
     */
    @DrawableRes
    private fun getIconRes(): Int = when (data?.status) {
        "success" -> R.drawable.ic_notif_quick_buy_success
        "failed", "cancelled" -> R.drawable.ic_notif_quick_buy_failed
        else -> R.drawable.ic_notif_general
    }

    override fun getContext() = context

    override fun getData() = data

    override fun getContent() = content

    /** The status icon, under the name the in-app notification list reads it by. */
    fun getNotificationIcon(): Int = getIconRes()
}
