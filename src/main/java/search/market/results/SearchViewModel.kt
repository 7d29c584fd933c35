/*
 * Exposes the shared market loading state and a LiveData of ticker lists. results and
 * mutableResults are the same object, so RealtimeParser's writes reach observers of results.
 */
package search.market.results

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.market3.MarketRepoProvider
import app.market4.MarketCache
import exchange.websocket.CoinTicker

class SearchViewModel(marketRepository: MarketRepoProvider) : ViewModel() {

    val loadingState = MarketCache.marketState

    val mutableResults: MutableLiveData<ArrayList<CoinTicker>> = MutableLiveData()
    val results: MutableLiveData<ArrayList<CoinTicker>> = mutableResults

    init {
        MutableLiveData<Any>()
    }
}
