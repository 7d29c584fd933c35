/*
 * Loads the market list, the market categories and the user's balances from the repository. It
 * then splits the markets into gainers, losers and trending pairs, and into per-category groups
 * for the lite, pro and balance views. getCompleteMarketData drives this on a background
 * coroutine, and each load suspends until its callback resumes it. Only when both the market data
 * and the balance succeed are the groups built and status set to Success. The four group maps are
 * saved through DatabasePutJob, and getMarketListData reads one back by key, keeping the last
 * result in marketListCache with currentMarket naming the key it holds.
 */
package app.market4

import android.content.Context
import android.os.Build
import androidx.lifecycle.MutableLiveData
import app.fund.FundUseCase as AssetUseCase
import crypto.CryptoUtils
import app.sharing.SharedKeyState as EncryptionMode
import id.co.alrozo.core.core_data.helpers.NativeHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.market4.MarketListCache as MarketCache
import app.market4.CachedMarketResponse as CacheEntry
import app.fund.FundsCallback as BalanceLoadCallback
import market.MarketDataResponse
import marketcategory.MarketCategoryItem
import market.MarketResponse2
import marketrepository.BalanceRequest
import marketrepository.MarketListRequest
import marketrepository.MarketRepository
import app.api4.ApiResponse
import app.api4.ApiResult
import database2.StorageManager
import util.ResultUtils
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume

object MarketDataService {
    /**
     * MarketLoadCallback replaces this when the market list arrives, and updateMarketData reads
     * its marketList.
     */
    var marketDataResult: ApiResponse<MarketDataResponse> = ApiResponse()
    @JvmField val subscriptions: ArrayList<MarketCategoryItem> = ArrayList()

    /**
     * Holds the "gainer", "loser" and "trending" lists after updateMarketData; it is replaced
     * whole on each update, not merged.
     */
    var marketData: MutableMap<String, Any> = mutableMapOf()
    /**
     * Together with currentMarket, this forms a one-entry cache: while currentMarket equals the
     * requested key, getMarketListData returns this map without reading storage.
     */
    var marketListCache: Map<String, List<MarketResponse2>> = emptyMap()

    private val statusLiveData : MutableLiveData<ApiResult<Any>> = MutableLiveData()
    @JvmField val status : MutableLiveData<ApiResult<Any>> = statusLiveData
    /** [status], under the name the lite home reads the market list's state by. */
    val marketStatus: MutableLiveData<ApiResult<Any>> get() = status

    val quoteCurrencies: ArrayList<String> = arrayListOf("idr", "usdt")
    var currentMarket: String = "MARKET_DEFAULT"
    val cacheEntries: ConcurrentHashMap<String, CacheEntry> = ConcurrentHashMap()
    val cacheTimeoutMillis: Long = TimeUnit.SECONDS.toMillis(10L)

    /**
     * status starts as Loading when the object is first touched, before any load has run.
     */
    init {
        statusLiveData.value = ApiResult.Loading()
    }

    @JvmStatic
    fun getCompleteMarketData(
        context: Context,
        currentCurrencyCode: String
    ) {
        // Each call starts its own coroutine with no shared job, so overlapping calls run side by
        // side and write the same fields.
        CoroutineScope(Dispatchers.Default)
            .launch {
                statusLiveData.postValue(ApiResult.Empty())
                app.market4.MarketCache.mutableMarketState.postValue(ApiResult.Empty())

                // The categories the market tab lists the pairs by; their failure fails nothing else.
                loadCategories(context)
                // The loads run one after another, and each returns only after its callback has
                // resumed the continuation; the result of loadCategories is not checked.
                val successMarketData = loadMarketData(context)
                val successBalance = loadBalance(context)

                // updateMarketData needs marketDataResult from the market callback and the
                // balances held by AssetUseCase, so it runs only when both loads report true;
                // otherwise status receives an error.
                if (successMarketData && successBalance) {
                    updateMarketData(context, currentCurrencyCode)
                    statusLiveData.postValue(ApiResult.Success(null) as ApiResult<Any>)
                } else {
                    ResultUtils.postError(null, statusLiveData)
                }
            }
    }

    /**
     * Resumes with true once MarketLoadCallback.onEventReady has stored the response in
     * marketDataResult, or with false from its error paths; the "all" argument requests every
     * market.
     */
    private suspend fun loadMarketData(context: Context): Boolean =
        suspendCancellableCoroutine { continuation ->
            val repository = MarketRepository(context)
            val responseCallback = MarketLoadCallback(continuation)
            repository.executor.execute(MarketListRequest(repository, "all"), responseCallback)
        }

    /** Suspends until FavouriteCategoryCallback has stored the categories (true) or failed (false). */
    private suspend fun loadCategories(context: Context): Boolean =
        suspendCancellableCoroutine { continuation ->
            val repository = MarketRepository(context)
            repository.executor.execute({ token: String -> repository.api.getCategories(token) }, FavouriteCategoryCallback(context, continuation))
        }

    /**
     * Posts Empty to fundsResult before sending the balance request, then suspends until
     * BalanceLoadCallback resumes with true or false.
     */
    private suspend fun loadBalance(context: Context): Boolean =
        suspendCancellableCoroutine { continuation ->
            AssetUseCase.fundsResult.postValue(ApiResult.Empty())
            val repository = MarketRepository(context)
            val responseCallback = BalanceLoadCallback(context, continuation)
            repository.executor.execute(BalanceRequest(repository), responseCallback)
        }

    /**
     * Builds two things from marketDataResult: the gainer/loser/trending map in marketData, and
     * the grouped market lists. Each part is skipped when marketList is null.
     */
    private fun updateMarketData(context: Context, currentCurrencyCode: String) {
        marketDataResult.data.marketList?.let { markets ->
            val gainerLoserMap = mutableMapOf<String, Any>()

            // Markets whose change percent is not a number are left out of gainers and losers
            val changeList = markets.mapNotNull { market ->
                market.changePercent.toDoubleOrNull()?.let { Pair(market, it) }
            }
            val (risingList, fallingList) = changeList.partition { it.second > 0.0 }
            val gainerSequence = risingList.asSequence().map { it.first }
            val loserSequence = fallingList.asSequence().filter { it.second < 0.0 }.map { it.first }

            // From API 24 the sorting is delegated to MarketHelper.sortTop with the same
            // comparators; earlier versions sort the sequence directly and keep the first five of
            // each list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val gainer = MarketHelper.sortTop(
                    gainerSequence.toList(),
                    compareByDescending<MarketResponse2> { it.changePercent.toDouble() }
                )
                val loser = MarketHelper.sortTop(
                    loserSequence.toList(),
                    compareBy<MarketResponse2> { it.changePercent.toDouble() }
                )

                gainerLoserMap.put("gainer", gainer)
                gainerLoserMap.put("loser", loser)
            } else {
                val gainer = gainerSequence
                    .map { Pair(it, it.changePercent.toDouble()) }
                    .sortedWith(compareByDescending { it.second })
                    .take(5)
                    .map { it.first }
                    .toList()
                val loser = loserSequence
                    .map { Pair(it, it.changePercent.toDouble()) }
                    .sortedWith(compareBy { it.second })
                    .take(5)
                    .map { it.first }
                    .toList()

                gainerLoserMap.put("gainer", gainer)
                gainerLoserMap.put("loser", loser)
            }
            marketData = gainerLoserMap

            val helper = MarketHelper()
            // Trending markets are those that MarketHelper.isTrending accepts, highest change
            // first, with a non-numeric change counted as 0.0. Any exception here leaves the list
            // empty instead of failing the whole update.
            val trendingList = try {
                markets.asSequence()
                    .filter { helper.isTrending(it) }
                    .sortedWith(compareByDescending<MarketResponse2> { it.changePercent.toDoubleOrNull() ?: 0.0 })
                    .take(5)
                    .toList()
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList<MarketResponse2>()
            }

            // This goes into the same map just assigned to marketData, so all three lists live
            // together.
            marketData.put("trending", trendingList)
        }

        marketDataResult.data.marketList?.let { modifiedList ->
            val marketTempIdr = HashMap<String, String>()
            val allData: MutableMap<String, MutableList<MarketResponse2>> = mutableMapOf()
            val quoteData: MutableMap<String, MutableList<MarketResponse2>> = mutableMapOf()
            val balanceAll: MutableMap<String, MutableList<MarketResponse2>> =
                mutableMapOf()
            val balanceCategory: MutableMap<String, MutableList<MarketResponse2>> =
                mutableMapOf()

            // Balances come from whatever AssetUseCase.balanceResult holds at this moment. A null
            // value gives an empty set, so no market counts as held and both balance groups stay
            // empty. Only a balance whose first word is exactly "0" is skipped, so "0.5 BTC"
            // counts as held.
            val myAsset =
                AssetUseCase.balanceResult.value
                    ?.assets

            // Symbols of the assets the user holds a non-zero balance of
            val myAssetSymbolList = myAsset?.let { r ->
                r
                    .filter { it.balance.split(" ")[0] != "0" }
                    .map { it.name }
                    .let { HashSet(it) }
            } ?: HashSet()

            // Each market goes into allData under "all", its base currency and each of its
            // categories. quoteData gets "all" and the category keys only for pairs whose desc
            // lacks "/USDT" (case ignored): "BTC/IDR" is included, "ETH/USDT" is not. balanceAll
            // and balanceCategory mirror allData and quoteData, but only for held markets.
            modifiedList.forEach { market ->
                val isIdrPair = !market.desc.contains("/USDT", true)

                // The symbol is the id up to the first underscore, so "btc_idr" gives "btc", and
                // it is matched against the held asset names.
                val pairMarketSymbol = marketTempIdr.getOrPut(market.id) {
                    market.id.substringBefore("_")
                }

                val containsMyAsset = myAssetSymbolList.contains(pairMarketSymbol)

                MarketHelper.addToGroup(allData, "all", market)
                MarketHelper.addToGroup(allData, market.baseCurrency, market)

                if (isIdrPair) {
                    MarketHelper.addToGroup(quoteData, "all", market)
                }

                market.listCategory.forEach { category ->
                    MarketHelper.addToGroup(allData, category.toString(), market)
                    if (isIdrPair) {
                        MarketHelper.addToGroup(quoteData, category.toString(), market)
                    }

                    if (containsMyAsset) {
                        MarketHelper.addToGroup(balanceAll, category.toString(), market)

                        if (isIdrPair) {
                            MarketHelper.addToGroup(balanceCategory, category.toString(), market)
                        }
                    }
                }

                // The "all" and base-currency balance groups are filled here once per held
                // market, whatever its categories.
                if (containsMyAsset) {
                    MarketHelper.addToGroup(balanceAll, "all", market)
                    MarketHelper.addToGroup(balanceAll, market.baseCurrency, market)

                    if (isIdrPair) {
                        MarketHelper.addToGroup(balanceCategory, "all", market)
                    }
                }
            }

            // Picks which grouping becomes marketListCache. Any code other than the three listed,
            // including "MARKET_LITE", selects quoteData.
            val currentMarketList = when {
                currentCurrencyCode == "MARKET_LITE_BALANCE" -> balanceCategory
                currentCurrencyCode == "MARKET_PRO_BALANCE" -> balanceAll
                currentCurrencyCode == "MARKET_PRO" -> allData
                else -> quoteData
            }

            marketListCache = currentMarketList
            // currentMarket is reset instead of being set to the chosen code, so the next
            // getMarketListData call with one of the stored keys reads from storage instead of
            // returning this map.
            currentMarket = "MARKET_DEFAULT"

            val quoteCache = MarketCache(quoteData)
            val allCache = MarketCache(allData)
            val balanceCategoryCache = MarketCache(balanceCategory)
            val balanceAllCache = MarketCache(balanceAll)
            // All four groups are stored in Loading mode under the keys that getMarketListData is
            // called with, and getMarketListData reads in that same mode.
            val encryptionMode = EncryptionMode.Loading

            // Each put runs on its own IO coroutine and is not awaited. status can therefore reach
            // Success before the entries are written, and the order of the writes is not fixed.
            putModel(StorageManager(context), encryptionMode, "MARKET_LITE", quoteCache)
            putModel(StorageManager(context), encryptionMode, "MARKET_PRO", allCache)
            putModel(StorageManager(context), encryptionMode, "MARKET_LITE_BALANCE", balanceCategoryCache)
            putModel(StorageManager(context), encryptionMode, "MARKET_PRO_BALANCE", balanceAllCache)
        }
    }

    /**
     * Fire-and-forget: the job prints and swallows its own errors, so no failure reaches the
     * caller.
     */
    private fun putModel(storage: StorageManager, mode: EncryptionMode, key: String, data: Any) {
        CoroutineScope(Dispatchers.IO).launch {
            DatabasePutJob(storage, mode, key, data).run()
        }
    }

    /**
     * Returns the grouped markets stored under categoryInfo, or an empty map when nothing usable
     * is found.
     */
    suspend fun getMarketListData(
        context: Context,
        categoryInfo: String
    ) : Map<String, List<MarketResponse2>> {
        if (currentMarket == categoryInfo) {
            return marketListCache
        }

        // The block resumes the continuation before it returns, on the caller's thread. The key is
        // encoded the same way DatabasePutJob encodes it, so the entry written by putModel can be
        // found.
        val loadedList = suspendCancellableCoroutine<Map<String, List<MarketResponse2>>> { continuation ->
            try {
                val storage = StorageManager(context)
                val encMode = EncryptionMode.Loading
                var responseCache: MarketCache? = null
                try {
                    val dataContext = storage.contextRef.get()
                    if (dataContext != null) {
                        val dataKey =
                            if (encMode == EncryptionMode.Empty || encMode == EncryptionMode.Loading) {
                                StorageManager.decodeBytes(
                                    NativeHelper.xorOperation(categoryInfo.toByteArray(Charsets.UTF_8))
                                )
                            } else {
                                CryptoUtils.encrypt(categoryInfo, categoryInfo)
                            }

                        // If storage.storage is null, encStr is null as well.
                        val encStr = storage.storage?.get(dataKey, encMode)

                        responseCache = if (encStr.isNullOrBlank()) {
                            storage.gson.fromJson(encStr, MarketCache::class.java)
                        } else {
                            val decStr =
                                if (encMode == EncryptionMode.Empty || encMode == EncryptionMode.Loading) {
                                    StorageManager.decodeBytes(
                                        NativeHelper.xorOperation(encStr.toByteArray(Charsets.UTF_8))
                                    )
                                } else {
                                    CryptoUtils.decrypt(storage.crypto.getEncryptedPreference(dataContext), encStr)
                                }
                            storage.gson.fromJson(decStr, MarketCache::class.java)
                        }
                    }
                } catch (e: Exception) {
                    // an unreadable entry is treated as missing
                }

                // If anything before this line throws, such as creating the StorageManager, the
                // outer catch still resumes the continuation with an empty map.
                continuation.resume(responseCache?.data ?: emptyMap())
            } catch (e: Exception) {
                continuation.resume(emptyMap())
            }
        }

        // marketListCache is replaced only when the stored entry was not empty.
        return if (loadedList.isNotEmpty()) {
            // Recording categoryInfo in currentMarket lets repeat calls with the same key be
            // served from memory until updateMarketData resets it.
            marketListCache = loadedList
            currentMarket = categoryInfo
            marketListCache
        } else {
            emptyMap()
        }
    }
}
