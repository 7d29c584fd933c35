/*
 * Wraps the order API in LiveData. Each fetch or action first resets its own result holder to
 * ApiResult.Empty, then its callback writes ApiResult.Success with the response data or hands the
 * error to postError. Observers reach the holders through the getters, which return the mutable
 * objects themselves, so callers can also write to them. Each operation owns exactly one holder,
 * so a new call replaces whatever the previous call left there.
 */
package app.repository2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.api4.ApiResponse
import app.api4.ApiResponse2
import app.api4.ApiResult
import app.livedata.postError
import app.order.api.OrderApi
import app.order.api.impl.OrderApiImpl
import app.order.model.OpenOrderDetailResponse
import app.order.model.OpenOrderResponse
import app.order.model.OrderCoinResponse
import app.order.model.OrderHistoryDetailResponse
import app.order.model.OrderHistoryResponse
import app.order.usecase.OpenOrderUseCase
import plugin.LegacyPluginBase
import plugin.PluginBase

class OrderRepositoryImpl(context: Context,
        api: OrderApiImpl) : OpenOrderUseCase {

    /**
     * Typed as the OrderApi interface, so only calls that OrderApi declares are made through it.
     */
    private val api: OrderApi = api

    private val openOrders = MutableLiveData<ApiResult<List<OrderHistoryResponse>>>()
    private val tradeHistoryResult = MutableLiveData<ApiResult<List<OpenOrderResponse>>>()
    private val orderDetail = MutableLiveData<ApiResult<OrderHistoryDetailResponse?>>()
    private val tradeDetail = MutableLiveData<ApiResult<OpenOrderDetailResponse?>>()
    /**
     * A public JVM field rather than private, so PlaceOrderCallback can write the place-order
     * result from outside this class.
     */
    @JvmField
    val placeOrderResult = MutableLiveData<ApiResult<OrderCoinResponse>>()
    private val cancelResult = MutableLiveData<ApiResult<String>>()

    override fun getOpenOrders() = openOrders

    override fun getTradeHistory() = tradeHistoryResult

    override fun getOrderDetail() = orderDetail

    override fun getTradeDetail() = tradeDetail

    override fun getPlaceOrderResult() = placeOrderResult

    override fun getCancelResult() = cancelResult

    override fun fetchOpenOrders(
            coin: String?,
            slot: String?,
            orderType: String?,
            page: String?,
            device: String?
    ) {
        // Assigning value uses LiveData.setValue, which must run on the main thread; the same
        // holds for the callbacks below that assign value directly.
        openOrders.value = ApiResult.Empty()
        api.fetchOpenOrders(
            coin,
            slot,
            orderType,
            page,
            device,
            object : PluginBase<List<OrderHistoryResponse>>() {
                override fun onError(error: String?) {
                    // postError receives the target holder, so each failure lands in the same
                    // holder its call reset.
                    postError(error, openOrders)
                }

                override fun onEventCreated(response: ApiResponse2<List<OrderHistoryResponse>>) {
                    openOrders.value = ApiResult.Success(response.data)
                }
            }
        )
    }

    override fun fetchTradeHistory(
            coin: String?,
            orderId: String?,
            transactStatus: String?,
            page: String?,
            device: String?
    ) {
        tradeHistoryResult.value = ApiResult.Empty()
        api.fetchTradeHistory(
            coin,
            orderId,
            transactStatus,
            page,
            device,
            object : PluginBase<List<OpenOrderResponse>>() {
                override fun onError(error: String?) {
                    postError(error, tradeHistoryResult)
                }

                override fun onEventCreated(response: ApiResponse2<List<OpenOrderResponse>>) {
                    tradeHistoryResult.value = ApiResult.Success(response.data)
                }
            }
        )
    }

    /**
     * orderId is non-null here, while fetchTradeDetail accepts null and forwards it as is.
     */
    override fun fetchOrderDetail(orderId: String) {
        orderDetail.value = ApiResult.Empty()
        api.fetchOrderDetail(
            orderId,
            object : PluginBase<List<OrderHistoryDetailResponse>>() {
                override fun onError(error: String?) {
                    postError(error, orderDetail)
                }

                override fun onEventCreated(response: ApiResponse2<List<OrderHistoryDetailResponse>>) {
                    // The detail endpoint answers with a list, and only its first item is kept. A
                    // null or empty list yields Success(null); for example, [a, b] gives
                    // Success(a).
                    orderDetail.value = ApiResult.Success(response.data?.firstOrNull())
                }
            }
        )
    }

    override fun fetchTradeDetail(orderId: String?) {
        tradeDetail.value = ApiResult.Empty()
        api.fetchTradeDetail(
            orderId,
            object : PluginBase<List<OpenOrderDetailResponse>>() {
                override fun onError(error: String?) {
                    postError(error, tradeDetail)
                }

                override fun onEventCreated(response: ApiResponse2<List<OpenOrderDetailResponse>>) {
                    // Same first-item rule as order detail: an empty or null list gives
                    // Success(null).
                    tradeDetail.value = ApiResult.Success(response.data?.firstOrNull())
                }
            }
        )
    }

    override fun placeOrder(
            coin: String?,
            slot: String?,
            orderType: String?,
            price: String?,
            amount: String?,
            device: String?
    ) {
        placeOrderResult.value = ApiResult.Empty()
        // Unlike the other calls, this callback is the separate PlaceOrderCallback class, which
        // writes placeOrderResult through this repository reference.
        api.placeOrder(
            coin,
            slot,
            orderType,
            price,
            amount,
            device,
            PlaceOrderCallback(this)
        )
    }

    override fun cancelOrder(
            coin: String?,
            orderId: String?,
            device: String?
    ) {
        cancelResult.value = ApiResult.Empty()
        api.cancelOrder(
            coin,
            orderId,
            device,
            object : LegacyPluginBase<Void>() {
                override fun onError(error: String?) {
                    postError(error, cancelResult)
                }

                // Cancel carries no body (Void), so the success value is the response's message
                // text rather than data.
                override fun onEventReady(response: ApiResponse<Void>) {
                    val value = response.message
                    cancelResult.value = ApiResult.Success(value)
                }
            }
        )
    }
}
