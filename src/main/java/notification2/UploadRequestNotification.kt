/*
 * Builds the content of an upload request notification from a model that may be null. The style is
 * chosen once in init from the API level. The icon and deep link are derived from the model's
 * redirect, status and reference fields. getDeepLink recomputes the link on every call and prefers
 * the model's own non-blank deep link.
 */
package notification2

import android.content.Context
import android.os.Build
import androidx.core.content.res.ResourcesCompat
import app.push.DeepLinkBuilder
import id.co.alrozo.R
import notification.util.NotificationUtils
import notification3.UploadRequestNotificationModel
import notification4.NotificationStyle

class UploadRequestNotification(private val context: Context, private var data: UploadRequestNotificationModel?): NotificationContract<UploadRequestNotificationModel>() {

    /**
     * Fixed at construction, so later changes to data do not rebuild the style.
     */
    private val content: NotificationStyle
    private val pageLink: String
        get() {
            val deeplink = data?.deeplink?.takeIf { it.isNotBlank() }
            if (deeplink != null) return deeplink

            // For example, redirect "depo_conf" with an empty reference gives page
            // in_app_notification; with a reference it gives depo_method_list; any other redirect
            // gives my_profile.
            val page = if (data?.redirect == "depo_conf") {
                if (data?.referenceId.isNullOrEmpty()) "in_app_notification" else "depo_method_list"
            } else {
                "my_profile"
            }
            // Only the page query parameter is set on a builder created with null.
            val builder = DeepLinkBuilder(null)
            builder.queryParams = mapOf("page" to page)
            return builder.buildUrl()
        }

    init {
        // Up to API 23 a custom RemoteViews layout is used, later versions get the text with a large icon.
        content = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            val rv = createRemoteViews(getIconResId(), context)
            NotificationStyle.DecorateViewStyle(rv)
        } else {
            // A null model gives empty body text.
            NotificationStyle.BigTextStyle(
                data?.getLocalizedBody(context) ?: "",
                NotificationUtils.drawableToBitmap(ResourcesCompat.getDrawable(context.resources, getIconResId(), context.theme))
            )
        }
    }

    /**
     * For kyc and user_profile, only status "approved" picks the accepted icon; any other status,
     * including null, picks the rejected one.
     */
    fun getIconResId()= when (data?.redirect) {
        "kyc" -> if (data?.status == "approved") R.drawable.ic_notif_kyc_accept else R.drawable.ic_notif_kyc_rejected
        "user_profile" -> if (data?.status == "approved") R.drawable.ic_notification_change_data_approved else R.drawable.ic_notification_change_data_rejected
        else-> 2131232106

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadRequestNotification) return false
        // Equality uses both context and model, the same two values the hash combines.
        if (context != other.context) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int = context.hashCode() * 31 + (data?.hashCode() ?: 0)

    override fun toString(): String = "UploadRequestNotificationContract(context=$context, data=$data)"

    override fun getContext() = context

    override fun getData() = data

    override fun getContent() = content

    override fun getDeepLink(): String? = pageLink

    /** The status icon, under the name the in-app notification list reads it by. */
    fun getNotificationIcon(): Int = getIconResId()
}
