/*
 * Builds the notification for a Dca push. It uses the big-text style on every Android version,
 * with an icon chosen from the redirect value. The deep link always opens the dca_detail page for
 * the entry named by the action id.
 */
package notification2

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import app.push.DeepLinkBuilder
import id.co.alrozo.R
import notification.util.NotificationUtils
import notification3.DcaNotificationModel
import notification4.NotificationStyle

data class DcaNotificationContract(
    private val context: Context,
    private val data: DcaNotificationModel?
) : NotificationContract<DcaNotificationModel>() {

    /**
     * This is built at construction, so null data throws here whatever the Android version.
     */
    private val content = NotificationStyle.BigTextStyle(
        data!!.getLocalizedBody(context),
        NotificationUtils.drawableToBitmap(
            ResourcesCompat.getDrawable(context.resources, iconResource, context.theme)
        )
    )

    override fun getContext() = context

    override fun getData() = data

    /**
     * A missing action id still yields a link, with an empty id parameter.
     */
    override fun getDeepLink(): String? {
        val builder = DeepLinkBuilder(null)
        builder.queryParams = mapOf(
            "page" to "dca_detail",
            "id" to data?.actionId.orEmpty()
        )
        return builder.buildUrl()
    }

    override fun getContent() = content

    val iconResource: Int
        /**
         * Each of the five known redirect values maps to its own icon; anything else, including
         * null, gives the fixed numeric fallback.
         */
        @DrawableRes get() = when(data?.redirect) {
            "success_dca" -> R.drawable.ic_notification_success_dca
            "reminder_dca" -> R.drawable.ic_notification_reminder_dca
            "create_dca" -> R.drawable.ic_notification_create_dca
            "insufficient_balance_dca" -> R.drawable.ic_notification_failed_dca
            "cancel_dca" -> R.drawable.ic_notification_stop_dca
            else -> 2131232106
        }

    /** The status icon, under the name the in-app notification list reads it by. */
    fun getNotificationIcon(): Int = iconResource
}
