/*
 * Builds the notification for an earn push. The icon follows the payload status, and the deep link
 * always opens the earn page. The display style is fixed at construction: custom remote views on
 * Android M and older, or a big-text style with the icon bitmap on newer versions.
 */
package notification2

import android.content.Context
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import app.push.DeepLinkBuilder
import id.co.alrozo.R
import notification.util.NotificationUtils
import notification3.EarnNotificationModel
import notification4.NotificationStyle

data class EarnNotificationContract(
    private val context: Context,
    private val data: EarnNotificationModel?
) : NotificationContract<EarnNotificationModel>() {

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

    override fun getDeepLink(): String? {
        val builder = DeepLinkBuilder(null)
        builder.queryParams = mapOf("page" to "earn")
        return builder.buildUrl()
    }

    override fun getContent() = content

    val iconResource: Int
        @DrawableRes get() {
            // The status is lowercased first, so STAKING and staking match alike. A null status
            // falls to the else branch and gets the fixed numeric fallback.
            val status = data?.status?.lowercase()
            return when (status) {
                "earning", "staking" -> R.drawable.ic_earn_notification_staking
                "finish", "unstaking" -> R.drawable.ic_earn_notification_unstaking
                else -> 2131232106
            }
        }

    /** The status icon, under the name the in-app notification list reads it by. */
    fun getNotificationIcon(): Int = iconResource
}
