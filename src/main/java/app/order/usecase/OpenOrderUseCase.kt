package app.order.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api4.ApiResult
import app.order.model.OpenOrderDetailResponse
import app.order.model.OpenOrderResponse
import app.order.model.OrderCoinResponse
import app.order.model.OrderHistoryDetailResponse
import app.order.model.OrderHistoryResponse

/**
 * The crypto orders of the signed-in user: open orders, trade history and their details, placing
 * and cancelling. Each fetch publishes Empty, then the result, in its live data.
 */
interface OpenOrderUseCase {

    fun getOpenOrders(): MutableLiveData<ApiResult<List<OrderHistoryResponse>>>

    fun getTradeHistory(): MutableLiveData<ApiResult<List<OpenOrderResponse>>>

    /** The detail of a finished order; its data is null when the service found no such order. */
    fun getOrderDetail(): MutableLiveData<ApiResult<OrderHistoryDetailResponse?>>

    /** The detail of an open order; its data is null when the service found no such order. */
    fun getTradeDetail(): MutableLiveData<ApiResult<OpenOrderDetailResponse?>>

    fun getPlaceOrderResult(): MutableLiveData<ApiResult<OrderCoinResponse>>

    fun getCancelResult(): MutableLiveData<ApiResult<String>>

    fun fetchOpenOrders(coin: String?, slot: String?, orderType: String?, page: String?, device: String?)

    fun fetchTradeHistory(coin: String?, orderId: String?, transactStatus: String?, page: String?, device: String?)

    fun fetchOrderDetail(orderId: String)

    fun fetchTradeDetail(orderId: String?)

    /** [coin] is the pair, [slot] the coin amount, [amount] the rupiah amount. */
    fun placeOrder(coin: String?, slot: String?, orderType: String?, price: String?, amount: String?, device: String?)

    fun cancelOrder(coin: String?, orderId: String?, device: String?)

    /* The same holders and calls under the names the screens use. */

    /** The open orders that [fetchTradeHistory] loads. */
    fun getOrders(): MutableLiveData<ApiResult<List<OpenOrderResponse>>> = getTradeHistory()

    /** The order history that [fetchOpenOrders] loads. */
    fun getOrderHistory(): MutableLiveData<ApiResult<List<OrderHistoryResponse>>> = getOpenOrders()

    fun observeOrderDetail(): MutableLiveData<ApiResult<OrderHistoryDetailResponse?>> = getOrderDetail()

    fun fetchOrderHistory(coin: String?, startDate: String?, endDate: String?, page: String?, perPage: String?) =
        fetchOpenOrders(coin, startDate, endDate, page, perPage)

    /** Loads the detail of the open order [orderId] into [getTradeDetail]. */
    fun getOrderDetail(orderId: String?) = fetchTradeDetail(orderId)

    fun cancelOrder(orderId: String?) = cancelOrder(orderId, null, null)

    /** The placed order's result ([getPlaceOrderResult]), as the trade screen reads it. */
    val feeLiveData: MutableLiveData<ApiResult<OrderCoinResponse>> get() = getPlaceOrderResult()

    /** The finished order's detail ([getOrderDetail]), as the trade screen reads it. */
    @Suppress("UNCHECKED_CAST")
    val walletLiveData: LiveData<ApiResult<OrderHistoryDetailResponse>>
        get() = getOrderDetail() as LiveData<ApiResult<OrderHistoryDetailResponse>>

    companion object {
        /**
         * Places a market order on [pair]: a buy spends [rupiah], a sell sells [coin]; the amount
         * not given stays null.
         */
        fun open(useCase: OpenOrderUseCase, pair: String?, type: String, rupiah: String? = null, coin: String? = null) {
            useCase.placeOrder(pair, coin, type, null, rupiah, "android")
        }
    }
}
