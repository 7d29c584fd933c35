/*
 * Exposes the market state from MarketCache and a ticker list that parseRealtime fills.
 */
package app.market.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.market4.MarketCache
import app.repository.MarketRepository
import exchange.websocket.CoinTicker

class SearchActivityLiteViewModel(marketRepository: MarketRepository) : ViewModel() {

    val marketState = MarketCache.marketState
    /**
     * parseRealtime posts to this after each ticker, and the value is the list built so far.
     */
    val mainRealtime = MutableLiveData<ArrayList<CoinTicker>>()
    /**
     * Read-only view of mainRealtime for observers.
     */
    val realtimeLiveData: LiveData<ArrayList<CoinTicker>> = mainRealtime

}
