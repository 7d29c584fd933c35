package app.daltalio

import androidx.lifecycle.MutableLiveData
import market.MarketResponse2

interface DaltaLioView {

    fun getErrorLiveData(): MutableLiveData<*>
    fun getLoadingState(): MutableLiveData<*>

    fun getMarketLiveData(): MutableLiveData<List<MarketResponse2>?>
    /**
     * The signed-in account's data, from which the watchlist is read.
     */
    fun getWatchlistLiveData(): MutableLiveData<*>

    /**
     * Unlike the other getters, this one may return no LiveData at all.
     */
    fun getTopLiveData(): MutableLiveData<*>?
    fun setWatchlist(watchlist: List<String>)

    fun setMarketData(marketList: List<MarketResponse2>)

    /** A realtime message of the market stream. */
    fun parseRealtime(response: String)

    /** Loads the home data; [islimit] asks for the shortened lists. */
    fun getHome(islimit: Boolean)

}
