/*
 * Base for the push notification types. A subclass supplies the context, payload, deep link and
 * style, and this class turns them into the tap intent and, for the custom style, the remote
 * views. Subclasses build their style while being constructed, and they call createRemoteViews
 * there. createIntent reads only the abstract getters, so it works at any time after construction.
 */
package notification2

import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import id.co.alrozo.R
import notification3.NotificationBase
import notification4.NotificationStyle

abstract class NotificationContract<T : NotificationBase> {

    abstract fun getContext(): Context
    abstract fun getData(): T?
    abstract fun getDeepLink(): String?
    abstract fun getContent(): NotificationStyle

    /**
     * The intent targets the splash activity by class name and carries the payload id, localized
     * title, body and deep link as extras; with null data those extras are null.
     * FLAG_ACTIVITY_NEW_TASK lets it start from a non-activity context.
     */
    open fun createIntent(): Intent {
        return Intent().apply {
            setClassName(getContext().packageName, "id.co.alrozo.ui.main.SplashScreenActivity")
            putExtra("PUSH_NOTIF_ID", this@NotificationContract.getData()?.id)
            putExtra("PUSH_NOTIF_TITLE", this@NotificationContract.getData()?.getLocalizedTitle(getContext()))
            putExtra("PUSH_NOTIF_BODY", this@NotificationContract.getData()?.getLocalizedBody(getContext()))
            putExtra("PUSH_NOTIF_DEEPLINK", getDeepLink())
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            action = "PUSH_NOTIF_EVENT_CLICKED"
        }
    }

    fun createRemoteViews(iconResource: Int, context: Context): RemoteViews =
        RemoteViews(context.packageName, R.layout.notification_alarm).apply {
            setImageViewResource(R.id.notification_icon, iconResource)

            // The custom layout is only filled with text on older versions; long texts are cut to fit it
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                // Titles over 20 characters keep the first 20 plus an ellipsis, so a 25-character
                // title shows as 23 characters. Null data or a null title becomes empty.
                val title = (getData()?.getLocalizedTitle(context) ?: "").let {
                    if (it.length > 20)
                        "${it.substring(0, 20)}..."
                    else
                        it
                }
                setTextViewText(R.id.notification_title, title)

                // Bodies are cut the same way at 40 characters; for example, a 50-character body
                // becomes 43.
                val body = (getData()?.getLocalizedBody(context) ?: "").let {
                    if (it.length > 40)
                        "${it.substring(0, 40)}..."
                    else
                        it
                }
                setTextViewText(R.id.notification_content, body)
            }
        }
}
