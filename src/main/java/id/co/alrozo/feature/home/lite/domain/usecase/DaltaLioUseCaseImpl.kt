/*
 * Feeds the home screen through LiveData streams: the home response, realtime coin tickers, and a
 * favourites list built from market data and a watchlist. getHome first publishes any cached home
 * response for the request URL, then asks the callback for a fresh one. parseRealtime turns a JSON
 * array of arrays into CoinTicker objects on an IO thread. setMarketData and setWatchlist each
 * store their input and filter favourites only once the other is present, so whichever arrives
 * later triggers the first filter, and any later update filters again. The getters hand out the
 * home stream as the error data and the ticker stream as the loading state.
 */
package id.co.alrozo.feature.home.lite.domain.usecase

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.api4.ApiResponse
import app.api4.ApiResult
import network.support.RequestCacheStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.market4.FavouriteListUseCase
import app.fund.FundUseCase
import app.dialog3.AppHelper
import app.callback8.ActionCallback
import app.session3.SessionTokenProvider as ActionCallbackImpl
import app.daltalio.DaltaLioView
import app.daltalio.MarketDataObserver
import home.model.HomeResponse
import home.model.HomeState
import id.co.alrozo.core.core_api.helpers.NativeHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import market.MarketResponse2
import org.json.JSONArray
import database2.PrefsHelper
import plugin.LegacyPluginBase
import exchange.websocket.CoinTicker
import account2.AccountManager

class DaltaLioUseCaseImpl(
    private val context: Context,
    callbackImpl: ActionCallbackImpl
) : DaltaLioView {

    private val callback: ActionCallback = callbackImpl

    /**
     * Holds Empty or Success from the cache, then Success or Failure from the network; the first
     * HomeState argument is false for cached data and islimit for network data.
     */
    private val homeLiveData = MutableLiveData<ApiResult<HomeState>>()
    private val marketLiveData = MutableLiveData<List<MarketResponse2>?>()
    private val tickerLiveData = MutableLiveData<ApiResult<List<CoinTicker>>>()
    private val topLiveData = MutableLiveData<List<MarketResponse2>>()

    /**
     * Market list and watchlist are each kept so that an update to either can be filtered against
     * the other's last value.
     */
    private var marketData: List<MarketResponse2>? = null
    private var watchlist: List<String>? = null

    override fun getErrorLiveData(): MutableLiveData<*> = homeLiveData

    override fun getLoadingState(): MutableLiveData<*>  = tickerLiveData

    override fun getWatchlistLiveData(): MutableLiveData<*> = AccountManager.getAccountLiveData()

    override fun getMarketLiveData(): MutableLiveData<List<MarketResponse2>?> = marketLiveData

    override fun getTopLiveData(): MutableLiveData<*>  = topLiveData

    /** [getHome] under the name the home screen calls it by. */
    fun fetchHome(islimit: Boolean) = getHome(islimit)

    /** [parseRealtime] under the name the home screen calls it by. */
    fun updateRealtime(response: String) = parseRealtime(response)

    override fun setMarketData(marketList: List<MarketResponse2>) {
        this.marketData = marketList
        watchlist?.let { list ->
            FavouriteListUseCase.filterFavourites(list, marketList, MarketDataObserver(this))
        }
    }

    override fun parseRealtime(response: String) {
        // Runs in GlobalScope, so parsing is not tied to any screen's lifecycle, and results leave
        // the IO thread through postValue.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val tickers = mutableListOf<CoinTicker>()
                val array = JSONArray(response)
                for (i in 0 until array.length()) {
                    val item = array.getJSONArray(i)
                    // optString fills missing slots with "0". Slot 1 is read but its value is
                    // discarded.
                    val id = item.optString(0, "0")
                    item.optString(1, "0")
                    val last = item.optString(2, "0")
                    val low = item.optString(3, "0")
                    val high = item.optString(4, "0")
                    val rawPrice24 = item.optString(5, "0")
                    var baseVolume = item.optString(6, "0")
                    val coinVolume = item.optString(7, "0")
                    // Ids shorter than three characters throw here, and the catch below turns that
                    // into a Failure for the whole batch.
                    if (id.substring(id.length - 3) == "idr") {
                        if (baseVolume.contains(".")) {
                            // Only dotted idr volumes are trimmed, first of trailing zeros and
                            // then of a bare trailing dot: "12.3400" becomes "12.34", and "5.000"
                            // becomes "5." and then "5". An undotted "1200" is left untouched.
                            baseVolume = baseVolume.replace(Regex("0*\$"), "")
                            baseVolume = baseVolume.replace(Regex("\\.\$"), "")
                        }
                    }
                    val price24 = if (rawPrice24.equals("null", ignoreCase = true)) "0" else rawPrice24
                    val percent = AppHelper.percentChange(last.toDouble(), price24.toDouble())
                    val tickerData = CoinTicker().apply {
                        this.id = id
                        this.last =  last
                        this.high = high
                        this.low = low
                        this.percent = percent
                        this.baseVolume = baseVolume
                        this.coinVolume = coinVolume
                    }
                    tickers.add(tickerData)
                }
                // The list is published once, after every row has parsed; a single bad row
                // discards all rows parsed before it.
                tickerLiveData.postValue(ApiResult.Success(tickers))
            } catch (ex: Exception) {
                tickerLiveData.postValue(ApiResult.Failure(ex.message))
            }
        }
    }

    override fun setWatchlist(watchlist: List<String>) {
        this.watchlist = watchlist
        marketData?.let { marketData ->
            FavouriteListUseCase.filterFavourites(
                watchlist,
                marketData,
                MarketDataObserver(this)
            )
        }
    }

    override fun getHome(islimit: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            // The stored IP from the dynamic-environment preference wins whenever it is non-empty;
            // otherwise the native host URL is used, or an empty host if that is null.
            val baseURL: String = NativeHelper.instance.hosturl() ?: ""
            PrefsHelper.PrefsReader()
            val ip: String? =
                PrefsHelper.PrefsReader.getIP(context, "SHARED_PREF_KEY_DYNAMIC_ENV", "additional_data")
            val url = "https://" + (if (!TextUtils.isEmpty(ip)) ip else baseURL) + "/api/v3/home"
            // The cache is keyed by the full request URL, so a host change reads a different
            // cached entry.
            val homeFromDb: String? = RequestCacheStore.getSecureValue(context, url)

            // the cached home response is shown first, then the fresh one from the callback
            withContext(Dispatchers.Main) {
                try {
                    // With no cached text, Empty is posted. A cached text that fails to parse is
                    // only printed, so nothing is published for the cache step.
                    if (homeFromDb.isNullOrEmpty()) {
                        homeLiveData.postValue(ApiResult.Empty())
                    } else {
                        val type = object : TypeToken<ApiResponse<HomeResponse>>() {}.type
                        val response: ApiResponse<HomeResponse> = Gson().fromJson(homeFromDb, type)
                        val homeResponse = response.returnBody
                        // Assigned directly because this block already runs on the main thread;
                        // the network results below use postValue.
                        homeLiveData.value = ApiResult.Success(HomeState(false, homeResponse))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Runs only after the cache step has finished, because withContext suspends until its
            // block returns.
            callback.onResult(object : LegacyPluginBase<HomeResponse>() {
                override fun onError(message: String?) {
                    // When islimit is true, errors are dropped, so observers keep whatever value
                    // was last published.
                    if (!islimit) {
                        homeLiveData.postValue(ApiResult.Failure(message))
                    }
                }

                override fun onEventReady(modelResponse: ApiResponse<HomeResponse>) {
                    homeLiveData.postValue(
                        ApiResult.Success(
                            HomeState(
                                islimit,
                                modelResponse.returnBody
                            )
                        )
                    )
                }
            })
        }
    }
}
