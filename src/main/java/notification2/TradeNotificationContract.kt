/*
 * Builds the contract for trade notifications: a buy/sell icon from the status, content fixed at
 * construction by OS version (custom view up to Marshmallow, big text with a bitmap icon after),
 * and a deep link. The link prefers the model's own link and otherwise builds a history page
 * filtered by trade side. getNotificationIcon exposes the same icon lookup.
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
import notification3.TradeNotificationModel
import notification4.NotificationStyle

data class TradeNotificationContract(
    private val context: Context,
    private val data: TradeNotificationModel?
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
        return if (!data?.deeplink.isNullOrBlank()) {
            data?.deeplink
        } else {
            // Only an exact "buy" selects buy_coin, and any other redirect, null or "Buy"
            // included, gives sell_coin.
            val type = if (data?.redirect == "buy") "buy_coin" else "sell_coin"
            val params = mapOf("page" to "history", "type" to type)
            DeepLinkBuilder(null).apply { queryParams = params }.buildUrl()
        }
    }


    /**
     * The match is case-sensitive, and any status other than "sell" or "buy", null included, gets
     * the general icon.
     */
    @DrawableRes
    private fun getIconRes(): Int = when (data?.status) {
        "sell" -> R.drawable.ic_notif_sell
        "buy" -> R.drawable.ic_notif_buy
        else -> R.drawable.ic_notif_general
    }

    override fun getContext() = context

    override fun getData() = data

    override fun getContent() = content

    /** The status icon, under the name the in-app notification list reads it by. */
    fun getNotificationIcon(): Int = getIconRes()
}
