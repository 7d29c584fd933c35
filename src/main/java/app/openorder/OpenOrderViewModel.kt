package app.openorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.livedata.pair.GatedPairLiveData
import app.market4.MarketCache
import order.OpenOrderItem
import app.trade4.OrderRepository

class OpenOrderViewModel(@JvmField val openOrderUseCase: OrderRepository) : ViewModel() {

    val openOrders: LiveData<ApiResult<List<OpenOrderItem>>> = openOrderUseCase.orderHistory

    val statusMessage: LiveData<ApiResult<String>> = openOrderUseCase.cancelResult


    /**
     * Combines the open-order results with the cached market data.
     */
    val openOrderState = GatedPairLiveData(openOrders, MarketCache.marketData)

    var selectedSymbol: String? = null

    /**
     * Does nothing until selectedSymbol has been set.
     */
    fun refreshOpenOrders(force: Boolean) {
        selectedSymbol?.let { pair ->
            openOrderUseCase.loadOrderHistory(pair, force)
        }
    }

    /**
     * The open-order list's checkbox (OpenOrderCheckedListener): reloads the open orders with the
     * box's state as the filter, as the fragment's other checkbox refreshes do.
     */
    fun setFilterChecked(checked: Boolean) = refreshOpenOrders(checked)
}
