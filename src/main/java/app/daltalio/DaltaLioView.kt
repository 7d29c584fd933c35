package app.daltalio

import androidx.lifecycle.MutableLiveData
import market.MarketResponse2

interface DaltaLioView {

    fun showError(message: String)
    fun setLoading(isLoading: Boolean)

    fun getErrorLiveData(): MutableLiveData<String?>
    fun getLoadingState(): MutableLiveData<Boolean>

    fun getMarketLiveData(): MutableLiveData<List<MarketResponse2>?>
    /**
     * Entries in the watchlist may be null.
     */
    fun getWatchlistLiveData(): MutableLiveData<List<String?>?>

    /**
     * Unlike the other getters, this one may return no LiveData at all.
     */
    fun getTopLiveData(): MutableLiveData<List<MarketResponse2>?>?
    fun setWatchlist(watchlist: List<String?>)

    fun setMarketData(marketData: List<MarketResponse2?>)

}
