package app.trade4

import androidx.lifecycle.MutableLiveData
import app.api4.ApiResponse
import app.api4.ApiResult
import app.market.model.BuySellResponse
import app.market.model.MarketTradesModel
import app.market.model.OrderBookModel
import app.market.model.TradeResponse
import api.model.ResponseModel2

/**
 * Each order call reports through one of these LiveData fields, never through a return value.
 */
interface TradeRepository {
    val buyResult: MutableLiveData<ApiResult<ApiResponse<BuySellResponse>>>
    /**
     * Trailing orders also report here.
     */
    val cancelResult: MutableLiveData<ApiResult<ResponseModel2<Any>>>
    /**
     * orderBook and tradeHistory hold plain models, not ApiResult, so they carry no loading or
     * failure state.
     */
    val orderBook: MutableLiveData<OrderBookModel>
    val sellResult: MutableLiveData<ApiResult<ApiResponse<BuySellResponse>>>
    val stopResult: MutableLiveData<ApiResult<ResponseModel2<Any>>>
    val tickerData: MutableLiveData<ApiResult<TradeResponse>>
    val tradeHistory: MutableLiveData<MarketTradesModel>
    fun isSecondaryQtyActive(): Boolean

    /** [isSecondaryQtyActive] as the pro order book asks it: amounts shown in the quote currency. */
    fun isMarketType(): Boolean = isSecondaryQtyActive()

    fun loadMarketData(pair: String, showLoading: Boolean, silent: Boolean, isAfterTradeBuySell: Boolean)
    fun onPairSelected(pair: String)
    /**
     * data is a JSON string. pair selects each row's "<pair>_volume" field.
     */
    fun parseOrderBook(data: String, pair: String)
    fun parseTradeHistory(data: String, pair: String)
    fun placeBuyOrder(pair: String, buyAmount: String, buyPrice: String, buyStopPrice: String, method: String)
    fun placeMarketBuyOrder(pair: String, amount: String, price: String, stopPrice: String, tif: String)
    fun placeMarketSellOrder(pair: String, amount: String, price: String, stopPrice: String, tif: String)
    fun placeSellOrder(pair: String, sellAmount: String, buyPrice: String, buyStopPrice: String, method: String)
    fun placeStopOrder(pair: String, amount: String, price: String, stopPrice: String, tif: String)
    fun placeTrailingOrder(pair: String, trailAmount: String, trailTradeLimit: String, stopPrice: String, tif: String)
    fun resetAllResults()

    /*
     * The order calls under the names the pro order form (TradeNewComponent) places them by: limit
     * orders go to the buy/sell requests, stop-limit orders (pair without "_") to the unified
     * order requests (buy: placeTrailingOrder, sell: placeStopOrder).
     */
    fun buyLimit(pair: String, amount: String, price: String, stopPrice: String, method: String) =
        placeBuyOrder(pair, amount, price, stopPrice, method)

    fun sellLimit(pair: String, amount: String, price: String, stopPrice: String, method: String) =
        placeSellOrder(pair, amount, price, stopPrice, method)

    fun buyStopLimit(pair: String, amount: String, price: String, stopPrice: String, method: String) =
        placeTrailingOrder(pair, amount, price, stopPrice, method)

    fun sellStopLimit(pair: String, amount: String, price: String, stopPrice: String, method: String) =
        placeStopOrder(pair, amount, price, stopPrice, method)

    /**
     * Called once an order result has been handled: [resetAllResults], so it is not handled twice, once the result has
     * reached every observer, the open orders' too (app.openorder's observers reload them on a success); reset within
     * the result's own dispatch, the observers after the caller would get the reset in its place.
     */
    fun refreshOrders() {
        android.os.Handler(android.os.Looper.getMainLooper()).post { resetAllResults() }
    }
}
