/*
 * Holds the state of the US stock market order screen and calls the order repository for open
 * orders, cancellation and order limits. Each request posts its outcome as an ApiResult into its
 * own LiveData from the repository callback, often posting Empty first so observers can see the
 * request start. Buying power and positions come from LiveData on WaitingListStatus, which the
 * validation helpers read synchronously together with the selected symbol and the fetched
 * orderInfo. The screen sets the selection, the side and the flags directly, and resets the cancel
 * results after handling them so they are not delivered again.
 */
package id.co.alrozo.usstock.trade.ui.market

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import market.order.model.OrderBook
import market.order.model.OrderBooksResponse
import market.order.model.OrderInfo
import market.order.model.OrderInfoResponse

import app.api4.ApiResult

import api.model.ResponseUnifiedModel

import stock.market.model.MarketStockResponse

import app.account.StockAssets

import app.waitinglist.WaitingListStatus

import plugin.PluginBase

import market.order.repository.SearchStockDataSource

//MarketOrderViewModel.kt
class MarketOrderViewModel(
    private val marketOrderRepository: SearchStockDataSource
) : ViewModel() {


    //#Clear open orders
    fun clearOpenOrders() {
        // Posts Success carrying null, the same shape as a successful load with no body, so
        // observers clear the list without seeing a failure.
        openOrdersData.postValue(ApiResult.Success(null))
    }


    //#Open Orders
    fun loadOpenOrders(symbol: String? = null) {
        // Requests orders with status "open", optionally for one symbol; results are posted with
        // postValue, which may be called off the main thread.
        marketOrderRepository.getOrders("open", symbol = symbol, callback = object : PluginBase<OrderBooksResponse>() {
            override fun onError(message: String?) {
                openOrdersData.postValue(ApiResult.Failure(message))
            }

            override fun onSessionCreated(response: ResponseUnifiedModel<OrderBooksResponse>) {
                // A missing body or a missing orders field yields Success(null), not Failure.
                val openOrders = response.returnBody?.orders
                openOrdersData.postValue(ApiResult.Success(openOrders))
            }

        })
    }
    private val openOrdersData = MutableLiveData<ApiResult<List<OrderBook>?>>()
    val openOrders = openOrdersData


    //#Dispatch Order Verdicts
    var pending: Boolean = false
        /**
         * Set true by cancelAllOrders and false by cancelOrder; only those two change it.
         */
        private set
    /**
     * This view model does not own this LiveData; it is WaitingListStatus's, read here by
     * isWithinBuyingPower.
     */
    val buyingPowerData = WaitingListStatus.verdictLive
    private val selectedOrderData = MutableLiveData<MarketStockResponse?>()

    val selectedOrderLive = selectedOrderData

    /**
     * Holds a symbol, since findSelectedOrder matches it against each asset's symbol.
     */
    var selectedOrderId: String? = null
    val positionsData = WaitingListStatus.statusLiveData
    var orderType: MarketOrderType = MarketOrderType.Buy("buy")

    fun setSelectedOrder(order: MarketStockResponse?) {
        // postValue applies the change later on the main thread, so getSelectedOrder called right
        // after this may still return the old order.
        selectedOrderData.postValue(order)
    }

    fun getSelectedOrder() = selectedOrderLive.value

    /** The same selection, as the order listeners read it. */
    val selectedOrder: MarketStockResponse?
        @JvmName("selectedOrderValue") get() = selectedOrderLive.value

    /**
     * Returns the first asset whose symbol equals selectedOrderId. It returns null when positions
     * are missing or empty or no symbol matches.
     */
    fun findSelectedOrder(): StockAssets? {
        val data = positionsData.value
        var item: StockAssets? = null
        for (asset in data?.assets.orEmpty()) {
            if (asset.symbol == selectedOrderId) {
                item = asset
                break
            }
        }
        return item
    }

    /**
     * Returns true when there is no balance or the balance does not parse as a number; otherwise
     * true only when the amount exceeds it. For example, a balance of "100.5" and an amount of
     * 120.0 gives true, while 80.0 gives false.
     */
    fun isWithinBuyingPower(topPriceAmount: Double): Boolean {
        val buyingPower = buyingPowerData.value?.usdBalance?.toDoubleOrNull() ?: return true
        return topPriceAmount > buyingPower
    }

    fun isWithinMaxPrice(bottomPriceAmount: Double): Boolean {
        // Compares against the qty of the matched position. With no match or an unparsable qty it
        // returns true; otherwise it is true only when the amount is greater, e.g. qty "10" and
        // 12.0 gives true.
        val maxPrice = findSelectedOrder()?.qty?.toDoubleOrNull() ?: return true
        return bottomPriceAmount > maxPrice
    }


    //#Order Lim it Validation
    var ready: Boolean = true
    var orderItems: List<MarketStockResponse> = emptyList()

    //#Order Cancel
    fun cancelOrder(id: String) {
        pending = false
        // Empty is posted first, so observers see the request start before the callback's Success
        // or Failure.
        cancelData.postValue(ApiResult.Empty())
        marketOrderRepository.cancelOrder(id, object : PluginBase<Any>() {
            override fun onError(message: String?) {
                cancelData.postValue(ApiResult.Failure(message))
            }

            override fun onSessionCreated(response: ResponseUnifiedModel<Any>) {
                cancelData.postValue(ApiResult.Success(response))
            }

        })
    }

    private val cancelData = MutableLiveData<ApiResult<ResponseUnifiedModel<*>>>()
    val cancelResult: LiveData<ApiResult<ResponseUnifiedModel<*>>> = cancelData

    /** Puts the cancel result back to Empty once it is handled, so it is not delivered again. */
    fun resetCancelOrderResult() {
        // Uses setValue, so it must run on the main thread. A postValue from the callback that is
        // queued but not yet applied would still overwrite this reset.
        cancelData.value = ApiResult.Empty()
    }

    //#Cancel All Order
    fun cancelAllOrders() {
        cancelAllData.postValue(ApiResult.Empty())
        // pending is raised as soon as cancel-all starts, and its callbacks do not lower it.
        pending = true

        marketOrderRepository.cancelAllOrders(object : PluginBase<Any>() {
            override fun onError(message: String?) {
                cancelAllData.postValue(ApiResult.Failure(message))
            }

            override fun onSessionCreated(response: ResponseUnifiedModel<Any>) {
                cancelAllData.postValue(ApiResult.Success(response))
            }

        })
    }


    private val cancelAllData = MutableLiveData<ApiResult<ResponseUnifiedModel<*>>>()
    val cancelAll = cancelAllData

    /** Clears the cancel-all result once it is handled, so it is not delivered again; its observers ignore null. */
    fun resetRemoveOrderResult() {
        // Also uses setValue, so it is for the main thread only.
        cancelAllData.value = null
    }

    //#Order Info
    var orderInfo: OrderInfo? = null
        private set
    fun fetchOrderInfo() {
        orderInfoData.postValue(ApiResult.Empty<Any?>())
        marketOrderRepository.getOrderInfo(object : PluginBase<OrderInfoResponse>() {
            override fun onError(message: String?) {
                // A failure also drops any previously fetched limits, so both limit checks then
                // return false.
                orderInfo = null
                orderInfoData.postValue(ApiResult.Failure<Any?>(message))
            }

            override fun onSessionCreated(response: ResponseUnifiedModel<OrderInfoResponse>) {
                val orderInfo = response.returnBody?.orderInfo
                // The limits are kept in orderInfo while the posted Success carries null, so
                // observers of orderInfoLive must read orderInfo itself; it is assigned before
                // posting, so it is set by the time the Success is delivered.
                this@MarketOrderViewModel.orderInfo = orderInfo
                orderInfoData.postValue(ApiResult.Success(null))
            }

        })
    }

    fun isAboveOrderLimit(topPriceAmount: Double): Boolean {
        // Returns false when no limits are loaded or high does not parse; for example, high "500"
        // with 600.0 gives true and 500.0 gives false.
        val highLimit = orderInfo?.high?.toDoubleOrNull() ?: return false
        return topPriceAmount > highLimit
    }

    fun isBelowOrderLimit(bottomPriceAmount: Double):  Boolean {
        // The same rule applies to the low bound: low "1" with 0.5 gives true and 1.0 gives false,
        // while a missing or unparsable low gives false.
        val lowLimit = orderInfo?.low?.toDoubleOrNull() ?: return false
        return bottomPriceAmount < lowLimit
    }

    private val orderInfoData = MutableLiveData<ApiResult<*>>()
    val orderInfoLive = orderInfoData

    /**
     * The result of placing an order from the demo trade page (Loading, then Success or an
     * error), which that page observes to start its order status timer.
     */
    val placeOrderResult = MutableLiveData<ApiResult<*>>()
}
