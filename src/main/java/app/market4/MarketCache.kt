package app.market4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api4.ApiResponse
import app.api4.ApiResult
import marketcategory.MarketCategoryList
import market.MarketDataResponse
import market.MarketResponse2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.suspendCancellableCoroutine
import marketrepository.MarketListRequest
import marketrepository.MarketRepository

object MarketCache {
    val scope: CoroutineScope = CoroutineScope(
        Dispatchers.Main
    )
    /**
     * Public and mutable so marketWidgetDataSuspend can post Empty or Loading.
     */
    val mutableMarketState = MutableLiveData<ApiResult<MarketDataResponse>>()
    val marketState: LiveData<ApiResult<MarketDataResponse>> = mutableMarketState
    val mutableMarketData = MutableLiveData<MarketDataResponse>()
    val marketData: LiveData<MarketDataResponse> = mutableMarketData
    val mutableWidgetState = MutableLiveData<ApiResponse<MarketDataResponse>>()
    val widgetState: LiveData<ApiResponse<MarketDataResponse>> = mutableWidgetState
    val mutableSummaryState = MutableLiveData<ApiResult<MarketCategoryList>>()
    val summaryState = MutableLiveData<MarketCategoryList>()
    val summarySocketState = MutableLiveData<MarketCategoryList>()
    private val mutableRefreshState = MutableLiveData<MarketDataResponse>()
    /**
     * marketWidgetDataSuspend clears this before starting a fetch, so later calls skip fetching
     * until it is set true again.
     */
    var canFetch = true

    data class CachedMarketResponse(
        val marketResponse: MarketResponse2,
        val timestamp: Long,
    )

    // ConcurrentHashMap to store cached markets by pair ID
    private val marketCache = ConcurrentHashMap<String, CachedMarketResponse>()
    private val cacheTtlMillis: Long = TimeUnit.SECONDS.toMillis(10) // 10 seconds

    // Function to get market based on the ID
    fun findMarketByPairId(pairId: String): MarketResponse2? {
        val currentTime = System.currentTimeMillis()

        // Check if cached data exists and is still valid
        val cachedResponse = marketCache[pairId]
        if (cachedResponse != null) {
            // Check if cache is still valid by comparing the timestamp
            if (currentTime - cachedResponse.timestamp < cacheTtlMillis) {
                return cachedResponse.marketResponse
            } else {
                marketCache.remove(pairId) // Evict stale data
            }
        }

        // If no valid cache, fetch the data from marketData.value
        val marketList = marketData.value?.marketList
        /**
         * Linear scan of the current list. A missing id returns null and caches nothing, so misses
         * re-scan on every call.
         */
        val marketResponse = marketList?.firstOrNull { it.id == pairId }

        // Cache the newly fetched data with timestamp
        if (marketResponse != null) {
            marketCache[pairId] = CachedMarketResponse(marketResponse, currentTime)
        }

        return marketResponse
    }

    /** [findMarketByPairId] under the name the lite trade screen asks it by. */
    fun findMarket(pairId: String): MarketResponse2? = findMarketByPairId(pairId)

    /**
     * The home-screen widget's market fetch (as marketWidgetDataSuspend): one at a time. While one
     * runs, Loading is posted and false returned; otherwise the whole market list is requested and
     * lands in [marketState] through MarketLoadCallback, and fetching is allowed again a second later
     * (ReadyFlagRunnable). True when the list arrived.
     */
    suspend fun fetchWidgetMarketData(context: Context): Boolean {
        if (!canFetch) {
            mutableMarketState.value = ApiResult.Loading()
            return false
        }
        canFetch = false
        mutableMarketState.value = ApiResult.Empty()
        Handler(Looper.getMainLooper()).postDelayed(ReadyFlagRunnable, 1000)
        return suspendCancellableCoroutine { continuation ->
            val repository = MarketRepository(context)
            repository.executor.execute(MarketListRequest(repository, "all"), MarketLoadCallback(continuation))
        }
    }



}
