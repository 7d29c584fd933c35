package app.market

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.market4.MarketDataService

class MarketCategoryViewModel : ViewModel() {
    val loadingState = MutableLiveData<Boolean>()
    /**
     * Refers to MarketDataService.status itself, so writes reach every other observer of it.
     */
    var defaultFilter: MutableLiveData<ApiResult<Any>> = MarketDataService.status
    val categoryName = MutableLiveData<String>()
    val selectedCategoryId = MutableLiveData<String>()
}
