/*
 * Wraps one model as a notification contract: the body is read once at construction into a
 * big-text style with no icon, so construction needs a non-null model. The deep link is worked out
 * again on every call.
 */
package notification2

import android.content.Context
import app.push.DeepLinkBuilder
import notification3.NotificationBase
import notification3.BradaRoNotificationModel
import notification4.NotificationStyle

data class BradaRoNotificationContract(
    private val context: Context,
    private val data: BradaRoNotificationModel?
) : NotificationContract<NotificationBase>() {
    private val content: NotificationStyle =
        NotificationStyle.BigTextStyle(data!!.getLocalizedBody(context), null)

    override fun getDeepLink(): String? = if (!data?.deeplink.isNullOrBlank()) {
        data?.deeplink
    } else {
        // A null or blank deeplink falls back to a market detail page, and a null redirect becomes
        // an empty id, so the built link still carries the id key.
        val params = mapOf("page" to "market_detail", "id" to data?.redirect.orEmpty())
        DeepLinkBuilder(null).apply { queryParams = params }.buildUrl()
    }

    override fun getContext() = context

    override fun getData() = data

    override fun getContent() = content
}
