/*
 * Gives observers the market list LiveData taken from SearchNavigator; this ViewModel fetches and
 * stores nothing itself.
 */
package app.market.list2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.search.SearchNavigator
import stock.market.model.MarketStockData

class MarketListViewModel internal constructor() : ViewModel() {

    /**
     * Read once, when the ViewModel is constructed.
     */
    private val marketListLiveData = SearchNavigator.marketList

    // MARKET LIST
    fun getMarketList(): LiveData<ApiResult<ResponseUnifiedModel<MarketStockData>>?> {
        return marketListLiveData
    }
}
