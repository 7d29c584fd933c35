package store

import androidx.lifecycle.LiveData
import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.search.SearchNavigator
import stock.market.model.MarketStockData
import stock.market.model.MarketStockResponse

/** The US-stock demo trade screen's view of the shared stock state ([SearchNavigator]). */
object StockStore {
    /** The shared US-stock list. */
    val stocks: LiveData<List<MarketStockResponse>?> get() = SearchNavigator.marketStocks

    /** The stock list's load results; a success brings fresh prices, so the order amount is worked out again. */
    val tradeEvents: LiveData<ApiResult<ResponseUnifiedModel<MarketStockData>>?> get() = SearchNavigator.marketList
}
