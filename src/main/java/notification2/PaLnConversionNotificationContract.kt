/*
 * Builds the contract for conversion notifications, picking an icon from the model's status. The
 * content is fixed at construction by OS version: a custom view up to Marshmallow, otherwise big
 * text with the icon as a bitmap. getIconRes already runs during property initialisation, and it
 * can because data is a constructor property set before that. The deep link always points at a
 * history detail page.
 */
package notification2

import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import app.push.DeepLinkBuilder
import id.co.alrozo.R
import notification.util.drawableToBitmap
import notification3.NotificationBase
import notification3.PalnConversionModel as PalnConversionNotificationModel
import notification4.NotificationStyle

data class PaLnConversionNotificationContract(
    private val context: Context,
    private val data: PalnConversionNotificationModel?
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

    override fun getDeepLink(): String? {
        // A null referenceId becomes an empty id, so the link always carries the id key.
        val params = mapOf("page" to "us_stock_history_detail", "id" to data?.referenceId.orEmpty())
        return DeepLinkBuilder(null).apply { queryParams = params }.buildUrl()
    }

    /**
     * The three final statuses share one icon, and any other value, including null or a different
     * case, gets the general icon.
     */
    @DrawableRes
    private fun getIconRes(): Int = when (data?.status) {
        "success", "cancelled", "failed" -> R.drawable.ic_notif_depo
        else -> R.drawable.ic_notif_general
    }

    override fun getContext() = context

    override fun getData() = data

    override fun getContent() = content
}
