/*
 * Builds a text-only notification for a GAuth push: a big-text style with no icon bitmap, and a
 * deep link that always opens the security_acc page.
 */
package notification2

import android.content.Context
import app.push.DeepLinkBuilder
import notification3.NotificationBase
import notification4.NotificationStyle

data class GAuthNotificationContract(
    private val context: Context,
    private val data: NotificationBase?
) : NotificationContract<NotificationBase>() {

    /**
     * Null data throws here on every Android version.
     */
    private val content =
        NotificationStyle.BigTextStyle(data!!.getLocalizedBody(context), null)

    override fun getContext() = context

    override fun getData() = data

    override fun getDeepLink(): String? {
        val builder = DeepLinkBuilder(null)
        builder.queryParams = mapOf("page" to "security_acc")
        return builder.buildUrl()
    }

    override fun getContent() = content
}
