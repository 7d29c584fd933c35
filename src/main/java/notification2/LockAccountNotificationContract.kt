/*
 * Builds the contract for account-lock notifications and fixes its content style once, by OS
 * version. On Marshmallow and older it uses a custom view from createRemoteViews, and on newer
 * versions big text with the suspend-login icon as a bitmap. The model's deep link is passed
 * through unchanged.
 */
package notification2

import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import androidx.core.content.res.ResourcesCompat
import id.co.alrozo.R
import notification.util.drawableToBitmap
import notification3.NotificationBase
import notification4.NotificationStyle

data class LockAccountNotificationContract(
    private val context: Context,
    private val data: NotificationBase?
) : NotificationContract<NotificationBase>() {
    private val content: NotificationStyle = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
        val remoteViews: RemoteViews = createRemoteViews(R.drawable.ic_notif_suspend_login, context)
        NotificationStyle.DecorateViewStyle(remoteViews)
    } else {
        // A null model is accepted on this branch and simply leaves the text null, unlike the
        // contracts that force the model with !!.
        NotificationStyle.BigTextStyle(
            text = data?.getLocalizedBody(context),
            icon = drawableToBitmap(
                ResourcesCompat.getDrawable(context.resources, R.drawable.ic_notif_suspend_login, context.theme)
            )
        )
    }

    override fun getDeepLink(): String? = data?.deeplink

    override fun getContext() = context

    override fun getData() = data

    override fun getContent() = content
}
