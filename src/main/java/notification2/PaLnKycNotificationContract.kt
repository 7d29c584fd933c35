/*
 * Builds the contract for KYC notifications, with the icon chosen from the model's status and the
 * content style fixed at construction by OS version. Marshmallow and older get a custom view from
 * createRemoteViews, and newer versions get big text with the icon as a bitmap. The newer branch
 * forces the model with !!, so there a null model fails construction.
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
import notification3.PalnKycNotificationModel
import notification4.NotificationStyle

data class PaLnKycNotificationContract(
    private val context: Context,
    private val data: PalnKycNotificationModel?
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
        // The link ignores the model entirely and always opens the same dashboard page.
        val params = mapOf("page" to "us_stock_dashboard")
        return DeepLinkBuilder(null).apply { queryParams = params }.buildUrl()
    }

    /**
     * The match is case-sensitive: only "approved" and "rejected" get their own icons, and
     * anything else, null included, gets the general one.
     */
    @DrawableRes
    private fun getIconRes(): Int = when (data?.status) {
        "approved" -> R.drawable.ic_notif_kyc_accept
        "rejected" -> R.drawable.ic_notif_kyc_rejected
        else -> R.drawable.ic_notif_general
    }

    override fun getContext() = context

    override fun getData() = data

    override fun getContent() = content
}
