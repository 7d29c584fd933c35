/*
 * Implements the order repository by turning each request into a Retrofit call on OrderApi and
 * handing it to ServiceCaller together with the caller's callback. Two OrderApi clients and the
 * ServiceCaller are built lazily from the same Context on first use. Every method except
 * cancelMarketOrder goes through the sub-domain client and fetchTyped with a fresh type-token
 * object, while cancelMarketOrder uses the main client and fetchModel.
 */
package order.repository

import android.content.Context
import app.background.ApiClientFactory
import app.background.ServiceCaller
import app.repository2.OrderCallbacks
import app.repository2.PlaceOrderCallback
import id.co.alrozo.service.service_order.domain.repository.OpenOrderDetailTypeToken
import id.co.alrozo.service.service_order.domain.repository.OpenOrderTypeToken
import id.co.alrozo.service.service_order.domain.repository.OrderCoinTypeToken
import id.co.alrozo.service.service_order.domain.repository.OrderHistoryDetailTypeToken
import id.co.alrozo.service.service_order.domain.repository.OrderHistoryTypeToken
import order.api.OrderApi
import order.domain.OrderRepository

class OrderRepositoryImpl(
    private val context: Context
) : OrderRepository {

    /**
     * Main-domain client; only cancelMarketOrder uses it, so this Retrofit instance is created
     * only if that method is called.
     */
    private val apiService: OrderApi by lazy {
        ApiClientFactory.createRetrofit(context).create(OrderApi::class.java)
    }

    /**
     * Sub-domain client shared by the open-order, order-history, detail and place-order calls,
     * created once on the first such call and reused afterwards.
     */
    private val apiServiceSubDomain: OrderApi by lazy {
        ApiClientFactory.createSubDomainRetrofit(context).create(OrderApi::class.java)
    }

    /**
     * One instance serves every method; each passes it a lambda that receives a token and returns
     * the API call to run.
     */
    private val serviceCaller: ServiceCaller by lazy {
        ServiceCaller(context)
    }

    override fun getOpenOrder(
        agent: String?,
        device: String?,
        symbol: String?,
        pageSize: String?,
        pageNumber: String?,
        callback: OrderCallbacks.OpenOrdersCallback?
    ) {
        // Arguments reach getOpenOrders after the token in the order they arrive, and null values
        // are passed through unchanged.
        serviceCaller.fetchTyped(
            { token ->
                apiServiceSubDomain.getOpenOrders(
                    token, agent, device, symbol, pageSize, pageNumber
                )
            },
            callback,
            OpenOrderTypeToken()
        )
    }

    override fun orderCoin(
        symbol: String?,
        side: String?,
        price: String?,
        quantity: String?,
        orderType: String?,
        deviceId: String?,
        callback: PlaceOrderCallback?
    ) {
        // The second request argument is always the literal "MARKET", whatever orderType holds;
        // orderType itself is still sent separately after quantity.
        serviceCaller.fetchTyped(
            { token ->
                apiServiceSubDomain.placeOrder(
                    token, "MARKET", symbol, side, price, quantity, orderType, deviceId
                )
            },
            callback,
            OrderCoinTypeToken()
        )
    }

    override fun getOrderHistory(
        agent: String?,
        device: String?,
        symbol: String?,
        pageSize: String?,
        pageNumber: String?,
        callback: OrderCallbacks.OrderHistoryCallback?
    ) {
        // Same shape as getOpenOrder, but against getOrderHistory with OrderHistoryTypeToken.
        serviceCaller.fetchTyped(
            { token ->
                apiServiceSubDomain.getOrderHistory(
                    token, agent, device, symbol, pageSize, pageNumber
                )
            },
            callback,
            OrderHistoryTypeToken()
        )
    }

    /**
     * orderId is non-null here, unlike getOpenOrderDetail, so a null id is rejected at the call
     * before any request is built.
     */
    override fun getOrderHistoryDetail(orderId: String, callback: OrderCallbacks.OrderHistoryDetailCallback?) {
        serviceCaller.fetchTyped(
            { token ->
                apiServiceSubDomain.getOrderDetail(token, orderId)
            },
            callback,
            OrderHistoryDetailTypeToken()
        )
    }

    override fun getOpenOrderDetail(orderId: String?, callback: OrderCallbacks.OpenOrderDetailCallback?) {
        serviceCaller.fetchTyped(
            { token ->
                apiServiceSubDomain.getOpenOrderDetail(token, orderId)
            },
            callback,
            OpenOrderDetailTypeToken()
        )
    }

    override fun cancelMarketOrder(
        orderId: String?,
        symbol: String?,
        side: String?,
        callback: OrderCallbacks.CancelOrderCallback?
    ) {
        // Unlike the other methods, this uses the main-domain client and fetchModel, with no type
        // token.
        serviceCaller.fetchModel(
            { token ->
                apiService.cancelMarketOrder(
                    token, orderId, symbol, side
                )
            },
            callback
        )
    }
}
