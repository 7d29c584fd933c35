package app.notify.di

import android.content.Context
import app.background.ApiClientFactory
import app.background.ServiceCaller
import app.market.callback.MarketDataListener
import app.notification.api.NotificationApi
import plugin.LegacyPluginBase

/**
 * The notification screens' source: the notification endpoints, called with the signed-in key by
 * [ServiceCaller], each answer going to the given plugin. [onError] saves the filter choice (the
 * serialized filters) and answers with the resulting filters, [onLoaded] reads the filters and
 * [onProgress] reads a page of the notification history.
 */
class NotificationGateway(private val context: Context) : MarketDataListener {

    private val api: NotificationApi by lazy {
        ApiClientFactory.createRetrofit(context).b(NotificationApi::class.java)
    }

    private val serviceCaller: ServiceCaller by lazy { ServiceCaller(context) }

    override fun onLoaded(plugin: LegacyPluginBase<*>) {
        serviceCaller.fetchModel({ key: String -> api.getNotificationFilter(key) }, plugin)
    }

    override fun onProgress(progress: Int, max: Int, plugin: LegacyPluginBase<*>) {
        serviceCaller.fetchModel({ key: String -> api.fetchNotifications(key, progress, max) }, plugin)
    }

    override fun onError(plugin: LegacyPluginBase<*>, error: String) {
        serviceCaller.fetchModel({ key: String -> api.setNotificationFilter(key, error) }, plugin)
    }
}
