/*
 * Holds the market detail screen's state. It loads a stock's chart data from the repository,
 * exposes the rows for the chosen period, maps realtime text through SearchNavigator, and picks a
 * held position from WaitingListStatus. loadStock fills chartData, and later period changes
 * re-slice it without another request. Before a successful load, a period change therefore posts
 * null rows.
 */
package app.marketdetail.observers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.callback6.ResultCallback
import app.search.SearchNavigator
import app.marketdetail.MarketDetailStockData
import app.marketdetail.MarketDetailStockResponse
import app.waitinglist.WaitingListStatus
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import plugin.PluginBase
import stock.market.model.MarketStockRealtimeData

class MarketDetailStockViewModel(private val repository: ResultCallback) : ViewModel() {

    /**
     * Evaluated once, when the view model is created.
     */
    val chartIntervals = SearchNavigator.intervals

    val stockDetailsLiveData = WaitingListStatus.waitingListLiveData

    /** The held position of the stock picked last (qty, unrealised P/L, price), as the screens read it. */
    val stockDetails get() = stockDetailsLiveData

    /** The symbol whose realtime updates this screen follows; null (on destroy) stops following. */
    var observedSymbol: String? = null
        private set

    /** Follows [symbol]: picks its holding again and its market entry ([chartIntervals]), whose page shows the holding. */
    fun setObservedSymbol(symbol: String?) {
        observedSymbol = symbol
        // The symbol is stored and passed to SearchNavigator even when null, but the holding is
        // only picked again for a non-null symbol.
        if (symbol != null) selectStockByCode(symbol)
        SearchNavigator.setSelectedSymbol(symbol)
    }

    /** Picks the held position of [code]: [Companion.selectStockByCode], called on the view model. */
    fun selectStockByCode(code: String?) = Companion.selectStockByCode(code)
    /**
     * Holds Empty while a load runs, then Success with the whole response or Failure with a
     * message.
     */
    val stockState: MutableLiveData<ApiResult<ResponseUnifiedModel<MarketDetailStockData>?>> =
        MutableLiveData()

    val chartData: MutableLiveData<MarketDetailStockData?> = MutableLiveData()

    private val detailRows: MutableLiveData<List<MarketDetailStockResponse?>?> = MutableLiveData()

    /**
     * Exposes the same LiveData instance as detailRows, so every post to detailRows reaches
     * observers of selectedRows.
     */
    var selectedRows: MutableLiveData<List<MarketDetailStockResponse?>?> =
        detailRows
        private set

    private val realtimeRows: MutableLiveData<List<MarketStockRealtimeData?>?> = MutableLiveData()

    val displayRows: LiveData<List<MarketStockRealtimeData?>?> =
        realtimeRows
    var selectedSymbol: String = "0"

    /** [selectedSymbol] holds the last price shown; the screen's handlers read and write it as lastPrice. */
    var lastPrice: String
        get() = selectedSymbol
        set(value) { selectedSymbol = value }

    var period: String = "1D"
        set(value) {
            // Each assignment, even of the same value, re-slices chartData and posts the result.
            field = value
            detailRows.postValue(getRowsForPeriod())
        }

    fun getRowsForPeriod(): List<MarketDetailStockResponse?>? {
        // Lower-cased with Locale.ROOT so "1W" and "1w" both match. For example, "3D" becomes "3d"
        // and picks threeDayData, while any other text, including "1D", picks oneDayData.
        return when (period.lowercase(Locale.ROOT)) {
            "1w" -> chartData.value?.oneWeekData
            "3d" -> chartData.value?.threeDayData
            "1m" -> chartData.value?.oneMonthData
            else -> chartData.value?.oneDayData
        }
    }

    fun loadStock(stockCode: String) {
        // Posted before the request so observers can tell a load is in progress.
        stockState.postValue(
            ApiResult.Empty()
        )
        repository.deliverResult(
            stockCode,
            object : PluginBase<MarketDetailStockData>() {
                override fun onError(message: String) {
                    stockState.postValue(
                        ApiResult.Failure(message)
                    )
                    // An empty list replaces the rows on error so the previous stock's rows do not
                    // stay on screen.
                    detailRows.postValue(ArrayList())
                }

                override fun onSessionCreated(response: ResponseUnifiedModel<MarketDetailStockData>) {
                    // Only status 1 counts as success; any other status posts the response message
                    // as a failure.
                    if (response.status == 1) {
                        stockState.postValue(
                            ApiResult.Success(response)
                        )
                        // chartData is set with value on the main thread, so it is already updated
                        // when getRowsForPeriod reads it on the next line. Posting it instead
                        // could let the rows be computed from the old data.
                        viewModelScope.launch(Dispatchers.Main) {
                            chartData.value = response.returnBody
                            detailRows.postValue(getRowsForPeriod())
                        }
                    } else {
                        stockState.postValue(
                            ApiResult.Failure(response.message)
                        )
                        detailRows.postValue(ArrayList())

                    }
                }
            }
        )
    }

    fun processRealtimeData(data: String) {
        // Mapping runs on the Default dispatcher, so the result goes back through postValue.
        viewModelScope.launch(Dispatchers.Default) {
            val list = SearchNavigator.searchResultData
            realtimeRows.postValue(SearchNavigator.mapRealtime(data))
        }
    }

    companion object {

        @JvmStatic
        fun logEvent(event: String?) {
            SearchNavigator.logEvent(event)
        }

        /**
         * Posts Empty, then Success with the first waitingListData entry whose symbol equals code.
         * It posts Failure(null) when the list is null or nothing matches, and a null code matches
         * only an entry whose symbol is null.
         */
        fun selectStockByCode(code: String?) {
            WaitingListStatus.waitingListResultData.postValue(
                ApiResult.Empty()
            )
            val selectedStock = WaitingListStatus.waitingListData.getValue()
                ?.firstOrNull { it.symbol == code }
            if (selectedStock != null) {
                WaitingListStatus.waitingListResultData.postValue(
                    ApiResult.Success(selectedStock)
                )
            } else {
                WaitingListStatus.waitingListResultData.postValue(
                    ApiResult.Failure(null)
                )
            }
        }
    }
}
