/*
 * Turns realtime ticker messages and the home endpoint into ApiResult values on two LiveData
 * streams. parseRealtime parses a JSON array of arrays into CoinTicker rows on an IO coroutine and
 * posts either the full list or a single Failure. getHome first emits the cached home response for
 * the current host, or Empty when none is stored, then hands the repository a callback that posts
 * the fresh result.
 */
package id.co.alrozo.feature.home.pro.domain.usecase

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.api4.ApiResponse
import app.api4.ApiResult
import kyc.callback.ResultListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.dialog3.AppHelper.percentChange as calculationPercentage
import home.HomeResponse
import home.HomeState
import id.co.alrozo.core.core_api.helpers.NativeHelper
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.support.RequestCacheStore
import org.json.JSONArray
import plugin.LegacyPluginBase
import database2.PrefsHelper
import repository.HomeProRepository
import state.ResultStateStore
import exchange.websocket.CoinTicker

class HomeProUseCaseImpl(
    private val context: Context,
    repository: HomeProRepository
) : ResultStateStore {

    /**
     * The repository is held only as a ResultListener, and getHome calls only its onResult with a
     * callback object.
     */
    private val repository: ResultListener = repository

    private var realtimeLiveData : MutableLiveData<ApiResult<List<CoinTicker>>> = MutableLiveData()

    private var homeLiveData: MutableLiveData<ApiResult<HomeState>> = MutableLiveData()

    /**
     * Despite its name, this exposes the ticker stream fed by parseRealtime.
     */
    override val loadingState: MutableLiveData<ApiResult<List<CoinTicker>>>
        get() = realtimeLiveData

    override fun parseRealtime(message: String) {
        // Runs on GlobalScope, so each message gets its own coroutine that no lifecycle cancels;
        // results leave through postValue.
        GlobalScope.launch(Dispatchers.IO) {
            val listTickerConvertObject =
                    ArrayList<CoinTicker>()
            try {
                val json = JSONArray(message)
                var index = 0
                while (index < json.length()) {
                    // Every element must itself be an array, because getJSONArray throws otherwise
                    // and the whole message becomes a Failure.
                    val objectContent = json.getJSONArray(index)
                    // Fields are positional: 0 name, 1 short name, 2 price, 3 low, 4 high, 5 old
                    // price, 6 volume, 7 base volume, and a missing slot yields "0".
                    val coinName = objectContent.optString(0, "0")
                    val coinSimpleName = objectContent.optString(1, "0")
                    val coinPrice = objectContent.optString(2, "0")
                    val coinLow = objectContent.optString(3, "0")
                    val coinHigh = objectContent.optString(4, "0")
                    val oldPrice = objectContent.optString(5, "0")
                    var coinVolume = objectContent.optString(6, "0")
                    val coinVolumeBase = objectContent.optString(7, "0")
                    var cleanedVolume: String
                    // A name shorter than three characters makes substring throw, which fails the
                    // whole message.
                    val last3Characters = coinName.substring(coinName.length - 3)
                    if (last3Characters == "idr") {
                        // Only "idr" volumes containing a dot are trimmed, so "1500.2500" becomes
                        // "1500.25" and "1500.000" becomes "1500", while "1500" keeps its zeros.
                        if (coinVolume.contains(".")) {
                            // Strip trailing zeros, then a trailing decimal point
                            cleanedVolume = coinVolume.replace("0*\$".toRegex(), "")
                            coinVolume = cleanedVolume
                            cleanedVolume = coinVolume.replace("\\.$".toRegex(), "")
                            coinVolume = cleanedVolume
                        }
                    }
                    // optString returns a JSON null as the text "null" rather than the fallback,
                    // so it is mapped to "0" before parsing.
                    val coinOldPrice =
                            if (oldPrice.equals("null", ignoreCase = true)) "0" else oldPrice
                    // Double.valueOf throws on non-numeric text, turning the whole message into a
                    // Failure.
                    val percenDouble =
                            java.lang.Double.valueOf(coinPrice)
                    val lastDouble = java.lang.Double.valueOf(coinOldPrice)
                    val percent = calculationPercentage(percenDouble, lastDouble)
                    val apiConvertObject = CoinTicker()
                    apiConvertObject.id = coinName
                    apiConvertObject.last = coinPrice
                    apiConvertObject.high = coinHigh
                    apiConvertObject.low = coinLow
                    apiConvertObject.percent = percent
                    // The trimmed slot 6 is stored as baseVolume and slot 7 as coinVolume.
                    apiConvertObject.baseVolume = coinVolume
                    apiConvertObject.coinVolume = coinVolumeBase
                    listTickerConvertObject.add(apiConvertObject)
                    index += 1
                }
                // The list is posted once, after every row parses, so a single bad row loses the
                // entire message.
                realtimeLiveData.postValue(ApiResult.Success(listTickerConvertObject))
            } catch (ex: Exception) {
                realtimeLiveData.postValue(ApiResult.Failure(ex.message))
            }
        }
    }

    override fun getHome(loading: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            // A null native host falls back to an empty string.
            val host = NativeHelper.hosturl() ?: ""
            // A host stored in preferences overrides the built-in one
            val dynamicHost = PrefsHelper.Store()
                    .getString(context, "SHARED_PREF_KEY_DYNAMIC_ENV", "additional_data")
            val CACHE_URL = "https://" + (if (!TextUtils.isEmpty(dynamicHost)) dynamicHost else host) +
                    "/api/v3/home"
            var secureValue =
                    RequestCacheStore.getSecureValue(context, CACHE_URL)
            // The cache step runs on Main because the setValue call below requires the main
            // thread.
            withContext(Dispatchers.Main) {
                if (secureValue.isNullOrEmpty()) {
                    // An empty or missing cache posts Empty, and the repository request still
                    // follows.
                    homeLiveData.postValue(ApiResult.Empty())
                } else {
                    try {
                        // TypeToken keeps the generic ApiResponse<HomeResponse> type so Gson can
                        // build the nested body.
                        val type: Type =
                                object : TypeToken<ApiResponse<HomeResponse?>?>() {}.type
                        val parse2 =
                                Gson().fromJson<Any>(secureValue, type) as ApiResponse<HomeResponse>

                        val homeResponse = parse2.returnBody
                        // Cached state is always marked false, unlike the repository result, which
                        // carries the caller's flag.
                        val homeState = HomeState(
                                false,
                                homeResponse
                        )

                        homeLiveData.value = ApiResult.Success(homeState)

                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A malformed cache body posts Failure but does not stop the repository
                        // request below.
                        homeLiveData.postValue(ApiResult.Failure(e.message))
                    }
                }
            }
            // This runs only after the cache step finishes, because withContext suspends until its
            // block returns.
            repository.onResult( object : LegacyPluginBase<HomeResponse>() {

                override fun onFailure(msg: String) {
                    // With loading true, failures are dropped and the stream keeps whatever the
                    // cache step set.
                    if (!loading) homeLiveData.postValue(ApiResult.Failure(msg))
                }

                override fun onEventReady(data: ApiResponse<HomeResponse>) {
                    val homeState = HomeState(
                            loading,
                            data.returnBody
                    )

                    homeLiveData.postValue(ApiResult.Success(homeState))
                }
            })
        }
    }

    /**
     * Despite its name, this exposes the home stream, which carries Empty, Success and Failure
     * alike.
     */
    override val errorState: MutableLiveData<ApiResult<HomeState>>
        get() = homeLiveData
}
