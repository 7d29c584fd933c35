/*
 * Builds the notification for an Idr deposit or withdrawal push. The icon depends on the redirect
 * and, for wd, also on the status. The deep link prefers the payload's own link; otherwise it
 * points at a general coin_detail page or at the transaction named by the action id. The style is
 * fixed at construction, using remote views on Android M and older.
 */
package notification2

import android.content.Context
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import app.push.DeepLinkBuilder
import id.co.alrozo.R
import notification.util.NotificationUtils
import notification3.IdrNotificationModel
import notification4.NotificationStyle

data class IdrNotificationContract(
    private val context: Context,
    private val data: IdrNotificationModel?
) : NotificationContract<IdrNotificationModel>() {

    /**
     * On newer versions, null data makes the !! throw here.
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
     * Order matters: a non-blank payload link is used as is, even when an action id is present.
     */
    override fun getDeepLink() = if (data?.deeplink.isNullOrBlank().not()) {
        data?.deeplink
    } else if (data?.actionId.isNullOrEmpty()) {
        val builder = DeepLinkBuilder(null)
        builder.queryParams = mapOf("page" to "coin_detail", "type" to "2")
        builder.buildUrl()
    } else {
        val builder = DeepLinkBuilder(null)
        builder.queryParams = mapOf(
            "page" to "idr_transaction_detail",
            "type" to when(data?.redirect) {
                "depo" -> "deposit"
                "wd" -> "withdraw"
                else -> ""
            },
            "asset" to data?.unit.orEmpty(),
            "reference_id" to data?.actionId.orEmpty()
        )
        builder.buildUrl()
    }

    override fun getContent() = content

    val iconResource: Int
        @DrawableRes get() = when(data?.redirect) {
            "depo" -> R.drawable.ic_notif_depo
            "wd" -> {
                // Only wd checks the status. For example, wd with failed gives the failed icon,
                // while wd with an unknown or null status gives the plain withdrawal icon.
                when(data?.status) {
                    "success" -> R.drawable.ic_notif_wd_success
                    "failed" -> R.drawable.ic_notif_wd_failed
                    "in_progress" -> R.drawable.ic_notif_wd_in_progress
                    else -> R.drawable.ic_notif_wd
                }
            }
            else -> 2131232106
        }

    /** The status icon, under the name the in-app notification list reads it by. */
    fun getNotificationIcon(): Int = iconResource
}
