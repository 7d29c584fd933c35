package app.market

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.market4.MarketDataService

class MarketCategoryViewModel : ViewModel() {
    val loadingState = MutableLiveData<Boolean>()

    /**
     * [loadingState] under the name the market filter sets it by: the "only coins with a balance"
     * toggle, which the list content observes as its asset filter (FavoriteToggleHandler).
     */
    @JvmField
    val balanceMode: MutableLiveData<Boolean> = loadingState
    /**
     * Refers to MarketDataService.status itself, so writes reach every other observer of it.
     */
    var defaultFilter: MutableLiveData<ApiResult<Any>> = MarketDataService.status
    val categoryName = MutableLiveData<String>()
    val selectedCategoryId = MutableLiveData<String>()
}
