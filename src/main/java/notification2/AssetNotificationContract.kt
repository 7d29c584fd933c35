/*
 * Builds the notification for an asset deposit or withdrawal push. The redirect value picks the
 * icon, the deep link comes from the payload or is assembled from its reference fields, and the
 * style is fixed once at construction: custom remote views on Android M and older, and a big-text
 * style with the icon as a bitmap on newer versions.
 */
package notification2

import android.content.Context
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import app.push.DeepLinkBuilder
import id.co.alrozo.R
import notification.util.NotificationUtils
import notification3.AssetNotificationModel
import notification3.NotificationBase
import notification4.NotificationStyle

data class AssetNotificationContract(
    private val context: Context,
    private val data: AssetNotificationModel?
) : NotificationContract<NotificationBase>() {

    /**
     * On newer versions, null data makes the !! throw during construction.
     */
    private val content =
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
            NotificationStyle.DecorateViewStyle(createRemoteViews(iconResource, context))
        else
            NotificationStyle.BigTextStyle(
                data!!.getLocalizedBody(context),
                NotificationUtils.drawableToBitmap(
                    ResourcesCompat.getDrawable(context.resources, iconResource, context.theme)
                )
            )

    override fun getContext() = context

    override fun getData() = data

    /**
     * A non-blank payload link wins. With no reference id, the history page opens; otherwise that
     * transaction opens, where any redirect but depo counts as withdraw.
     */
    override fun getDeepLink() = if (data?.deeplink.isNullOrBlank().not()) {
            data?.deeplink
        } else if (data?.referenceId.isNullOrEmpty()) {
            val builder = DeepLinkBuilder(null)
            builder.queryParams = mapOf("page" to "history")
            builder.buildUrl()
        } else {
            val builder = DeepLinkBuilder(null)
            builder.queryParams = mapOf(
                "page" to "coin_transaction",
                "type" to (if (data?.redirect == "depo") "deposit" else "withdraw"),
                "asset" to data?.unit.orEmpty(),
                "reference_id" to data?.referenceId.orEmpty()
            )
            builder.buildUrl()
        }

    override fun getContent() = content

    val iconResource: Int
        /**
         * Any redirect other than depo or wd, including null, gives the fixed numeric fallback.
         */
        @DrawableRes get() = when(data?.redirect) {
            "depo" -> R.drawable.ic_notif_received_coin
            "wd" -> R.drawable.ic_notif_sent_coin
            else -> 2131232106
        }

    /** The status icon, under the name the in-app notification list reads it by. */
    fun getNotificationIcon(): Int = iconResource
}
