/*
 * Loads the cached market list for this fragment's filterType and shows it from scratch. The pro
 * setting and the passed balance flag choose the cache key, and the filterType entry becomes
 * marketItems, empty when absent. After the id map is rebuilt, the adapter is cleared and refilled
 * on the main thread.
 */
package market.listcontent

import app.market4.MarketDataService
import id.co.alrozo.feature.market.base.ui.marketfragments.content.base.MarketListContentFragmentBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import preferences.UserPreferences
import database2.SharedPrefsCache
import java.util.ArrayList

@Suppress("FunctionName")
suspend fun MarketListContentFragmentBase.initObserverCoroutine(isAssetBalanceMode: Boolean) {
    val isLitePro = (try {
        SharedPrefsCache.get(hostContext, UserPreferences::class.java,
            "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data"
        )?.liteProMode ?: 0
    } catch (e: Exception) {
        0
    }) == 1

    // Pro mode and the balance filter pick which cached market list is read
    val marketListAPI = when {
        isLitePro && isAssetBalanceMode -> "MARKET_PRO_BALANCE"
        isLitePro -> "MARKET_PRO"
        isAssetBalanceMode -> "MARKET_LITE_BALANCE"
        else -> "MARKET_LITE"
}

val cachedMarketData =
    MarketDataService.getMarketListData(hostContext, marketListAPI)

marketItems = cachedMarketData[filterType] ?: ArrayList()

marketItems?.run {
    // Underscores are dropped from keys, so id "a_b" is keyed "ab"; if two ids share a key, the
    // later one wins.
    marketDataMap = associateBy { it.id.replace("_", "") }.toMutableMap()

    withContext(Dispatchers.Main) {
        // Submitting null first empties the adapter before the new list is set.
        adapter?.submitList(null)
        adapter?.setListCoroutine(marketItems, false)
    }
}
}
