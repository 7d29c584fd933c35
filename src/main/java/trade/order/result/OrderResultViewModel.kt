package trade.order.result

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import id.co.alrozo.usstock.trade.ui.market.MarketOrderType
import market.order.model.OrderBooksResponse
import plugin.PluginBase
import searchsource.SearchStockDataSource

/**
 * The US-stock order result screen's state: the order it shows (symbol, id, quantity and side, from
 * the launch contract), whether it is filled ([marketOpenStatus]: true filled, false pending, null
 * still loading) and the fetched order ([result]).
 */
class OrderResultViewModel(private val repository: SearchStockDataSource) : ViewModel() {
    var symbol: String? = null
    var orderId: String? = null
    var quantity: String? = null
    var orderType: MarketOrderType? = null

    val marketOpenStatus = MutableLiveData<Boolean?>()

    private val resultData = MutableLiveData<ApiResult<OrderBooksResponse>>()
    val result: LiveData<ApiResult<OrderBooksResponse>> = resultData

    /** Fetches the user's orders and keeps the one with this id (an empty list when it is gone). */
    fun loadOrder(id: String) {
        resultData.value = ApiResult.Empty()
        repository.getOrders("all", symbol, object : PluginBase<OrderBooksResponse>() {
            override fun onError(message: String?) {
                resultData.value = ApiResult.Failure(message)
            }

            override fun onSessionCreated(response: ResponseUnifiedModel<OrderBooksResponse>) {
                val order = response.returnBody?.orders?.filter { it.id == id || it.clientOrderId == id }
                resultData.value = ApiResult.Success(OrderBooksResponse(order))
            }
        })
    }
}
