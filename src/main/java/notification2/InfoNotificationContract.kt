/*
 * Builds a text-only big-text notification with no icon bitmap, linking to the payload's deep link
 * as given; null data throws at construction.
 */
package notification2

import android.content.Context
import notification3.NotificationBase
import notification4.NotificationStyle

data class InfoNotificationContract(
    private val context: Context,
    private val data: NotificationBase?
) : NotificationContract<NotificationBase>() {

    private val content =
        NotificationStyle.BigTextStyle(data!!.getLocalizedBody(context), null)

    override fun getContext() = context

    override fun getData() = data

    override fun getDeepLink() = data?.deeplink

    override fun getContent() = content
}
