/*
 * Builds the notification for a commission push with one fixed affiliate icon, passing the
 * payload's deep link through unchanged. The style is chosen once at construction: custom remote
 * views on Android M and older, otherwise a big-text style with the icon bitmap.
 */
package notification2

import android.content.Context
import android.os.Build
import androidx.core.content.res.ResourcesCompat
import id.co.alrozo.R
import notification.util.NotificationUtils
import notification3.NotificationBase
import notification4.NotificationStyle

data class CommissionNotificationContract(
    private val context: Context,
    private val data: NotificationBase?
) : NotificationContract<NotificationBase>() {

    /**
     * The !! only runs on newer versions, so null data fails construction there.
     */
    private val content =
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
            NotificationStyle.DecorateViewStyle(createRemoteViews(R.drawable.ic_notif_affiliate, context))
        else
            NotificationStyle.BigTextStyle(
                data!!.getLocalizedBody(context),
                NotificationUtils.drawableToBitmap(
                    ResourcesCompat.getDrawable(context.resources, R.drawable.ic_notif_affiliate, context.theme)
                )
            )

    override fun getContext() = context

    override fun getData() = data

    override fun getDeepLink() = data?.deeplink

    override fun getContent() = content
}
