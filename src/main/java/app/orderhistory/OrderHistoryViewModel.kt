/*
 * Holds the order history screens' LiveData and starts order requests through the history
 * repository. loadOrders picks the open or closed holder by type, posts Empty to it, then has the
 * repository fetch in descending order with a callback that fills that same holder. The market
 * info holder ordersResult is written directly by its own callback. Filter state lives in
 * filterInfo, and hasFilter mirrors whether a category name is set.
 */
package app.orderhistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.model2.FilterInfo
import app.model2.HistoryTradeResponse
import app.model2.MarketInfoResponse
import app.repo.HistoryRepository

class OrderHistoryViewModel(
    private val historyRepo: HistoryRepository
) : ViewModel() {

    /** The repository the order screens request through. */
    val repository: HistoryRepository get() = historyRepo

    val openOrdersResult = MutableLiveData<ApiResult<ResponseUnifiedModel<HistoryTradeResponse>>>()
    val openOrders: MutableLiveData<ApiResult<ResponseUnifiedModel<HistoryTradeResponse>>> = openOrdersResult

    private val closedOrdersResult = MutableLiveData<ApiResult<ResponseUnifiedModel<HistoryTradeResponse>>>()
    val closedOrders: MutableLiveData<ApiResult<ResponseUnifiedModel<HistoryTradeResponse>>> = closedOrdersResult

    private val hasFilterResult = MutableLiveData<Boolean>()
    val hasFilter: MutableLiveData<Boolean> get() = hasFilterResult

    private val filterInfoResult = MutableLiveData(FilterInfo())
    val filterInfo: MutableLiveData<FilterInfo> get() = filterInfoResult
    fun updateFilterFlag(instance: FilterInfo?) {
        // A null FilterInfo or a blank typeDisplayName sets the flag to false; the stock symbol
        // does not count. It uses value, so it must run on the main thread.
        val hasCategory = !instance?.typeDisplayName.isNullOrBlank()
        hasFilterResult.value = hasCategory
    }

    @JvmField val ordersResult = MutableLiveData<ApiResult<ResponseUnifiedModel<MarketInfoResponse>>>()
    val orders: MutableLiveData<ApiResult<ResponseUnifiedModel<MarketInfoResponse>>> = ordersResult


    fun loadOrders(type: String?, instrument: String?, direction: String?, stock: String?, maxRows: String?) {

        // Any type other than open or closed gives a null holder, so the request still runs but
        // its results go nowhere.
        val liveData = when (type) {
            "open" -> openOrdersResult
            "closed" -> closedOrdersResult
            else -> null
        }

        liveData?.postValue(ApiResult.Empty())

        historyRepo.fetchOrders(
            type,
            instrument,
            "desc",
            direction,
            stock,
            maxRows,
            null,
            OrderHistoryLiveDataCallback(liveData)
        )
    }

    fun setFilterInfo(filterInfo: FilterInfo) {
        filterInfoResult.value = filterInfo
    }
}
