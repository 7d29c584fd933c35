package app.orderbook

import androidx.lifecycle.MutableLiveData
import app.api4.ApiResult
import trade2.BuySellRequest
import trade2.BuySellResponse
import trade2.OrderBookModel
import trade2.TradeResponse

/**
 * Each request's outcome is published through its live data holder; the methods return nothing, so
 * callers observe the holders instead.
 */
interface TradeStore {
    val pair: String

    val orderBookLiveData: MutableLiveData<ApiResult<TradeResponse>>
    val depthLiveData: MutableLiveData<OrderBookModel>
    val orderResultLiveData: MutableLiveData<ApiResult<BuySellResponse>>

    fun loadOrderBook()
    fun placeOrder(request: BuySellRequest)
    fun previewOrder(request: BuySellRequest)

    fun applyOrderBookUpdate(data: String, pair: String)
    fun resetOrderResult()

    fun setPairAndSide(pair: String, side: String)

    /** Places a buy order ([placeOrder]), under the name the buy action calls it by. */
    fun buy(request: BuySellRequest) = placeOrder(request)

    /** Places a sell order ([previewOrder]), under the name the sell action calls it by. */
    fun sell(request: BuySellRequest) = previewOrder(request)
}
