/*
 * Fetches the user's open orders and sends order edit and cancel requests through an
 * OrderCallback, publishing each outcome as ApiResult values on two LiveData holders.
 * loadOrderHistory merges normal and stop orders into one OpenOrderItem list on orderHistory.
 * updateOrder and cancelOrder both report on cancelResult, so its observers cannot tell which of
 * the two produced a result.
 */
package app.trade4

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.api4.ApiResponse
import app.api4.ApiResult
import app.market.model.OpenOrderUserModel
import app.pair.DetailListOpenOrder
import app.pair.PendingStopOrder
import app.signin.SignInRepository
import okhttp3.internal.toImmutableList
import openorder.OpenOrderItem
import plugin.LegacyPluginBase
import tradeorder.TradeOrderRepository
import wallet.order.callback.OrderCallback

class OrderRepositoryImpl(context: Context, tradeOrderRepository: TradeOrderRepository) : OrderRepository {

    private val api: OrderCallback = tradeOrderRepository

    override val cancelResult = MutableLiveData<ApiResult<String>>()
    override val orderHistory = MutableLiveData<ApiResult<List<OpenOrderItem>>>()

    /**
     * Replaces the last value of cancelResult with Loading, so a later observer does not receive
     * an old outcome; orderHistory keeps its value.
     */
    override fun resetState() {
        cancelResult.postValue(ApiResult.Loading())
    }

    /**
     * When SignInRepository.isSignInRequired() returns false, this posts an empty Success and
     * sends no request; otherwise the callback posts either a Failure with the error text or one
     * Success holding every order.
     */
    override fun loadOrderHistory(pair: String, showLoading: Boolean) {
        if (!SignInRepository.isSignInRequired()) {
            orderHistory.postValue(ApiResult.Success(emptyList()))
            return
        }
        api.setLoading(pair, showLoading, object : LegacyPluginBase<OpenOrderUserModel>() {
            override fun onError(error: String) {
                orderHistory.postValue(ApiResult.Failure(error))
            }

            // Builds the list in two passes, all entries of data.list first and then all of
            // data.listStop, so normal orders come before stop orders; two empty lists give
            // Success with an empty list.
            override fun onEventReady(e: ApiResponse<OpenOrderUserModel>) {
                val data = e.data
                val items = ArrayList<OpenOrderItem>()

                // normal orders
                for (j in data.list.indices) {
                    val item = OpenOrderItem()
                    val detailListOpenOrder = data.list[j] as DetailListOpenOrder
                    item.orderId = detailListOpenOrder.orderId.orEmpty()
                    item.displayOrderId = detailListOpenOrder.displayOrderId.orEmpty()
                    item.identifier = detailListOpenOrder.id.orEmpty()
                    item.pair = detailListOpenOrder.pair
                    item.pairId = detailListOpenOrder.pairId
                    item.submitTime = detailListOpenOrder.submitTime.orEmpty()
                    item.desc = detailListOpenOrder.desc.orEmpty()
                    item.type = detailListOpenOrder.type.orEmpty()
                    item.price = detailListOpenOrder.price.orEmpty()
                    item.stopPrice = detailListOpenOrder.stopPrice.orEmpty()
                    // A normal order shows its stop condition as "-" with an empty symbol, and
                    // orderKind "0" marks it, against "1" for stop orders.
                    item.stopCondition = "-"
                    item.orderCoin = detailListOpenOrder.orderCoin.orEmpty()
                    item.remainCoin = detailListOpenOrder.remainCoin.orEmpty()
                    item.baseCurrency = detailListOpenOrder.baseCurrency.orEmpty()
                    item.coinMarket = detailListOpenOrder.coinMarket.orEmpty()
                    item.orderKind = "0"
                    item.stopConditionSymbol = ""
                    item.filled = detailListOpenOrder.filled
                    item.filledPercent = detailListOpenOrder.filledPercent
                    item.orderType = detailListOpenOrder.orderType.orEmpty()
                    items.add(item)
                }

                // stop orders
                for (j in data.listStop.indices) {
                    val item = OpenOrderItem()
                    // For a stop order, identifier takes the pair text, submitTime takes created
                    // and baseCurrency takes marketCurrency, while price and orderCoin show "-";
                    // displayOrderId, pair, filled, filledPercent and orderType are not set here.
                    val pendingStopOrder = data.listStop[j] as PendingStopOrder
                    item.orderId = pendingStopOrder.orderId.orEmpty()
                    item.identifier = pendingStopOrder.pair.orEmpty()
                    item.pairId = pendingStopOrder.pairId.orEmpty()
                    item.submitTime = pendingStopOrder.created.orEmpty()
                    item.desc = pendingStopOrder.desc.orEmpty()
                    item.type = pendingStopOrder.type.orEmpty()
                    item.price = "-"
                    item.stopPrice = pendingStopOrder.stopPrice.orEmpty()
                    item.stopCondition = pendingStopOrder.stopCondition.orEmpty()
                    item.orderCoin = "-"
                    item.remainCoin = pendingStopOrder.remainCoin.orEmpty()
                    item.baseCurrency = pendingStopOrder.marketCurrency.orEmpty()
                    item.coinMarket = pendingStopOrder.coinMarket.orEmpty()
                    item.orderKind = "1"
                    item.stopConditionSymbol = pendingStopOrder.stopConditionSymbol.orEmpty()
                    items.add(item)
                }

                // Posted as an immutable copy, so observers cannot change the list built above.
                orderHistory.postValue(ApiResult.Success(items.toImmutableList()))
            }
        })
    }

    override fun updateOrder(orderId: String, price: String, amount: String) {
        // Empty goes out before the request. postValue keeps only the latest pending value, so a
        // fast reply can replace Empty before any observer sees it.
        cancelResult.postValue(ApiResult.Empty())
        api.onInfo(orderId, price, amount, object : LegacyPluginBase<Void>() {
            override fun onError(error: String) {
                cancelResult.postValue(ApiResult.Failure(error))
            }

            override fun onEventReady(e: ApiResponse<Void>) {
                // The response type is Void, so Success carries the response message.
                cancelResult.postValue(ApiResult.Success(e.message))
            }
        })
    }

    override fun cancelOrder(orderId: String) {
        // Same flow as updateOrder, on the shared cancelResult; api.onError takes the callback
        // first and the order id second.
        cancelResult.postValue(ApiResult.Empty())
        api.onError(object : LegacyPluginBase<Void>() {
            override fun onError(error: String) {
                cancelResult.postValue(ApiResult.Failure(error))
            }

            override fun onEventReady(e: ApiResponse<Void>) {
                cancelResult.postValue(ApiResult.Success(e.message))
            }
        }, orderId)
    }
}
