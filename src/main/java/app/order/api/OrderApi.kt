package app.order.api

import app.order.model.OpenOrderDetailResponse
import app.order.model.OpenOrderResponse
import app.order.model.OrderCoinResponse
import app.order.model.OrderHistoryDetailResponse
import app.order.model.OrderHistoryResponse
import plugin.LegacyPluginBase
import plugin.PluginBase

/**
 * The crypto order calls that [app.repository2.OrderRepositoryImpl] makes; each reports to the
 * callback it is given. The string arguments are passed on positionally, in the order of the
 * order service's own parameters.
 */
interface OrderApi {

    /** The order history (filled and cancelled orders) of one coin in a date range, by page. */
    fun fetchOpenOrders(
        coinName: String?,
        startDate: String?,
        endDate: String?,
        page: String?,
        perPage: String?,
        callback: PluginBase<List<OrderHistoryResponse>>
    )

    /** The orders still open, by page. */
    fun fetchTradeHistory(
        coinName: String?,
        startDate: String?,
        endDate: String?,
        page: String?,
        perPage: String?,
        callback: PluginBase<List<OpenOrderResponse>>
    )

    fun fetchOrderDetail(orderId: String, callback: PluginBase<List<OrderHistoryDetailResponse>>)

    fun fetchTradeDetail(orderId: String?, callback: PluginBase<List<OpenOrderDetailResponse>>)

    /** [pair] is the market, [baseQuantity] the coin amount, [quoteQuantity] the rupiah amount. */
    fun placeOrder(
        pair: String?,
        baseQuantity: String?,
        side: String?,
        price: String?,
        quoteQuantity: String?,
        device: String?,
        callback: PluginBase<OrderCoinResponse>
    )

    fun cancelOrder(orderId: String?, pair: String?, orderType: String?, callback: LegacyPluginBase<Void>)
}
