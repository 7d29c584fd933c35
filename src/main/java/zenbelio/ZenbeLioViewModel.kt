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
    @JvmField var pairNames: List<String>? = null

    @JvmField var marketData: List<MarketResponse2>? = null

    val marketDataLive = MutableLiveData<List<MarketResponse2>>()
    /**
     * This is the same object as marketDataLive, not a read-only view, so it can also be written.
     */
    val marketDataExposed = marketDataLive

    /** Replaces the rows with [list], as loaded for the cached favourites. */
    fun setMarketData(list: List<MarketResponse2>) {
        marketData = list
        marketDataLive.value = list
    }

    /** Replaces the rows with [list] after a row was removed or the rows were reordered. */
    fun updateFavoriteListWithArray(list: MutableList<MarketResponse2>) {
        marketData = list
        marketDataLive.value = list
    }
}
