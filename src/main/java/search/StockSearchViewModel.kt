package search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.search.SearchNavigator
import stock.market.model.MarketStockData

/**
 * The US-stock search screen's state: the shared stock list request ([SearchNavigator.marketList],
 * which also fills the list fragment) and the message of its failures.
 */
class StockSearchViewModel : ViewModel() {

    /** The stock list request's state: Empty while it runs, then Success or Failure. */
    val resultLiveData: LiveData<ApiResult<ResponseUnifiedModel<MarketStockData>>?> = SearchNavigator.marketList

    /** The message of a failed stock list request; null for any other state. */
    val errorLiveData: LiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(SearchNavigator.marketList) { result ->
            value = (result as? ApiResult.Error<*>)?.message
        }
    }
}

/** Builds the search screen's [StockSearchViewModel]; it needs nothing from the screen. */
class StockSearchViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return StockSearchViewModel() as T
    }
}
