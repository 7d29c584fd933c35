package app.search

import android.content.Context
import androidx.lifecycle.MutableLiveData
import api.model.ResponseUnifiedModel
import app.analytics2.AnalyticsManager
import app.api4.ApiResult
import app.repository.StockRepositoryProvider
import org.json.JSONArray
import plugin.PluginBase
import stock.market.model.MarketStockData
import stock.market.model.MarketStockRealtimeData
import stock.market.model.MarketStockResponse

/**
 * The US-stock market list the stock screens share. [refresh] loads the stock list (GET
 * api/v1/asset) with the account token: [marketList] carries the request's state for the list
 * screen, and [marketStocks] the stocks themselves, which the list, search, detail and order
 * screens show and match realtime prices against. [handleSocketMessage] turns a summary frame of
 * the US-stock socket into [priceUpdates].
 */
object SearchNavigator {

    @JvmField
    val marketList = MutableLiveData<ApiResult<ResponseUnifiedModel<MarketStockData>>?>()

    @JvmField
    val marketStocks = MutableLiveData<List<MarketStockResponse>?>()

    /** The latest prices from the socket's summary frames. */
    @JvmField
    val priceUpdates = MutableLiveData<ApiResult<List<MarketStockRealtimeData>?>>()

    /** The stock picked in the search sheet; null clears the pick. */
    @JvmField
    val selectedStock = MutableLiveData<MarketStockResponse?>()

    /** The symbol of the stock picked last; any change makes the order page redraw its balance. */
    @JvmField
    val searchStock = MutableLiveData<String?>()

    /** The picked stock's market entry for the detail page: Success(stock), or Failure when the loaded list lacks it; null once the pick is cleared. */
    @JvmField
    val intervals = MutableLiveData<ApiResult<MarketStockResponse?>?>()

    /** [marketStocks] under the name the detail view model reads it by. */
    @JvmField
    val searchResultData = marketStocks

    /** Reloads the stock list; a failure keeps the stocks loaded before. */
    @JvmStatic
    fun refresh(context: Context) {
        marketList.postValue(ApiResult.Empty())
        val provider = StockRepositoryProvider(context)
        provider.tokenRepo.value.fetchList(
            { token -> provider.accountStockRepo.assets(token) },
            object : PluginBase<MarketStockData>() {
                override fun onError(message: String) {
                    marketList.postValue(ApiResult.Failure(message))
                }

                override fun onSessionCreated(s: ResponseUnifiedModel<MarketStockData>) {
                    marketStocks.postValue(s.returnBody?.stockAssets)
                    marketList.postValue(ApiResult.Success(s))
                }
            }
        )
    }

    /** Picks a stock of the loaded list by its symbol; null (or an unknown symbol) clears the pick. */
    @JvmStatic
    fun setSelectedSymbol(symbol: String?) {
        val stock = symbol?.let { code -> marketStocks.value?.firstOrNull { it.symbol == code } }
        selectedStock.postValue(stock)
        searchStock.postValue(stock?.symbol)
        if (symbol != null) {
            intervals.postValue(if (stock != null) ApiResult.Success<MarketStockResponse?>(stock) else ApiResult.Failure<MarketStockResponse?>(symbol))
        } else {
            // Cleared at once (a detail page closing clears it, on the main thread), so that the
            // detail page opened next does not take the earlier stock for its own.
            intervals.value = null
        }
    }

    /** Sends a stock-page event to the app's analytics; a null event is dropped. */
    @JvmStatic
    fun logEvent(event: String?) {
        event?.let { AnalyticsManager.sendEvent(it, emptyMap<String, Any>()) }
    }

    /**
     * A summary frame: a JSON array of {symbol, last_price, percentage_change}. A frame that does
     * not parse is dropped.
     */
    @JvmStatic
    fun handleSocketMessage(data: String) {
        val rows = mapRealtime(data) ?: return
        priceUpdates.postValue(ApiResult.Success(rows))
    }

    /** The rows of a summary frame, or null when the frame does not parse. */
    @JvmStatic
    fun mapRealtime(data: String): List<MarketStockRealtimeData>? = try {
        val array = JSONArray(data)
        (0 until array.length()).map {
            val row = array.getJSONObject(it)
            MarketStockRealtimeData(
                symbol = row.optString("symbol"),
                lastPrice = row.optString("last_price"),
                change = row.optString("percentage_change")
            )
        }
    } catch (e: Exception) {
        null
    }
}
