package notification2

import android.content.Context
import app.push.DeepLinkBuilder
import notification3.NotificationBase
import notification3.BradaRoNotificationModel
import notification4.NotificationStyle

data class BradaRoNotificationContract(
    override val context: Context,
    override val data: BradaRoNotificationModel?
) : NotificationContract<NotificationBase>() {
    override val content: NotificationStyle.BigTextStyle =
        NotificationStyle.BigTextStyle(data!!.getLocalizedBody(context), null)

    /**
     * A non-blank deeplink from the payload wins; otherwise a market_detail link is built with
     * redirect as its id.
     */
    override fun getDeepLink(): String? = if (!data?.deeplink.isNullOrBlank()) {
        data?.deeplink
    } else {
        val params = mapOf("page" to "market_detail", "id" to data?.redirect)
        DeepLinkBuilder(null).apply { queryParams = params }.buildUrl()
    }

}
