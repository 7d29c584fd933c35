package notification2

import android.content.Context
import notification3.NotificationBase
import notification4.NotificationStyle

/**
 * Parameters come in data, context order, the reverse of the other contracts, so positional
 * callers must swap them.
 */
data class UndefinedNotificationContract(
    override val data: NotificationBase?,
    override val context: Context
) : NotificationContract<NotificationBase>() {
    override val content: NotificationStyle.BigTextStyle =
        NotificationStyle.BigTextStyle(data!!.createContentText(context), null)

    override fun getDeepLink(): String? = data?.deeplink
}
