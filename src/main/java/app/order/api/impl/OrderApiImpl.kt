/*
 * Sends the crypto order calls through two lazily built Retrofit clients of the same order
 * service, one on the subdomain host and one on the main host, which share one lazily built
 * ServiceCaller. Each method gives ServiceCaller a lambda and the caller's callback. The lambda
 * takes the signed-in token and returns the service call. ServiceCaller fetches the token and
 * delivers the answer, so no method here handles either. The typed calls also pass a TypeToken
 * naming the ApiResponse2 wrapper the body is read as.
 */
package app.order.api.impl

import android.content.Context
import app.api4.ApiResponse2
import app.background.ApiClientFactory
import app.background.ServiceCaller
import app.order.api.OrderApi
import app.order.model.OpenOrderDetailResponse
import app.order.model.OpenOrderResponse
import app.order.model.OrderCoinResponse
import app.order.model.OrderHistoryDetailResponse
import app.order.model.OrderHistoryResponse
import com.google.gson.reflect.TypeToken
import plugin.LegacyPluginBase
import plugin.PluginBase
import order.api.OrderApi as OrderService

/**
 * [OrderApi] over the order service: every call but the cancel goes to the subdomain host, the
 * cancel to the main host, each with the signed-in user's token from [ServiceCaller].
 */
class OrderApiImpl(private val context: Context) : OrderApi {

    /**
     * The main-host client, used only by cancelOrder.
     */
    private val service: OrderService by lazy {
        ApiClientFactory.createRetrofit(context).create(OrderService::class.java)
    }

    /**
     * The subdomain-host client, used by every fetch and by placeOrder.
     */
    private val subDomainService: OrderService by lazy {
        ApiClientFactory.createSubDomainRetrofit(context).create(OrderService::class.java)
    }

    private val serviceCaller: ServiceCaller by lazy { ServiceCaller(context) }

    override fun fetchOpenOrders(
        coinName: String?,
        startDate: String?,
        endDate: String?,
        page: String?,
        perPage: String?,
        callback: PluginBase<List<OrderHistoryResponse>>
    ) {
        // The anonymous TypeToken subclass keeps the full generic type past erasure, so Gson can
        // read the list inside ApiResponse2. The !! turns a null call into a NullPointerException
        // inside the lambda.
        serviceCaller.fetchTyped(
            { token -> subDomainService.getOrderHistory(token, coinName, startDate, endDate, page, perPage)!! },
            callback,
            object : TypeToken<ApiResponse2<MutableList<OrderHistoryResponse>?>?>() {}
        )
    }

    /**
     * Finished orders go through fetchOpenOrders (getOrderHistory) and open ones through this
     * method (getOpenOrders), as OrderApi documents them.
     */
    override fun fetchTradeHistory(
        coinName: String?,
        startDate: String?,
        endDate: String?,
        page: String?,
        perPage: String?,
        callback: PluginBase<List<OpenOrderResponse>>
    ) {
        serviceCaller.fetchTyped(
            { token -> subDomainService.getOpenOrders(token, coinName, startDate, endDate, page, perPage)!! },
            callback,
            object : TypeToken<ApiResponse2<MutableList<OpenOrderResponse?>?>?>() {}
        )
    }

    override fun fetchOrderDetail(orderId: String, callback: PluginBase<List<OrderHistoryDetailResponse>>) {
        serviceCaller.fetchTyped(
            { token -> subDomainService.getOrderDetail(token, orderId)!! },
            callback,
            object : TypeToken<ApiResponse2<MutableList<OrderHistoryDetailResponse>?>?>() {}
        )
    }

    override fun fetchTradeDetail(orderId: String?, callback: PluginBase<List<OpenOrderDetailResponse>>) {
        serviceCaller.fetchTyped(
            { token -> subDomainService.getOpenOrderDetail(token, orderId)!! },
            callback,
            object : TypeToken<ApiResponse2<MutableList<OpenOrderDetailResponse>?>?>() {}
        )
    }

    /**
     * The service takes side, base quantity, quote quantity, then price, so the arguments are
     * passed in a different order from this method's parameters.
     */
    override fun placeOrder(
        pair: String?,
        baseQuantity: String?,
        side: String?,
        price: String?,
        quoteQuantity: String?,
        device: String?,
        callback: PluginBase<OrderCoinResponse>
    ) {
        // Only market orders are placed from here, so there is no stop price.
        serviceCaller.fetchTyped(
            { token ->
                subDomainService.placeOrder(token, "MARKET", pair, side, baseQuantity, quoteQuantity, price, null)!!
            },
            callback,
            object : TypeToken<ApiResponse2<OrderCoinResponse?>?>() {}
        )
    }

    override fun cancelOrder(orderId: String?, pair: String?, orderType: String?, callback: LegacyPluginBase<Void>) {
        // This call uses fetchModel with no TypeToken. The service takes the order id, the order
        // type, then the pair.
        serviceCaller.fetchModel({ token -> service.cancelMarketOrder(token, orderId, orderType, pair)!! }, callback)
    }
}
