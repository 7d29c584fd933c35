package zenbelio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import market.MarketResponse2

/**
 * Holds the favourite pair names and the market data loaded for them.
 */
class ZenbeLioViewModel : ViewModel() {

    // --- STATE (LiveData for UI Observation) ---

    // This holds the list of pair names
    var pairNames: List<String>? = null

    var marketData: List<MarketResponse2>? = null

    val marketDataLive = MutableLiveData<List<MarketResponse2>>()
    /**
     * This is the same object as marketDataLive, not a read-only view, so it can also be written.
     */
    val marketDataExposed = marketDataLive
}
