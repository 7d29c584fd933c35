/*
 * Refreshes the fragment's market list from cache. Its own balance flag and the pro setting pick
 * the cache key, and the filterType entry, empty when absent, goes to marketItems. The
 * underscore-free id map is then rebuilt. Unlike initObserverCoroutine, the adapter is not cleared
 * first.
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
suspend fun MarketListContentFragmentBase.reloadMarketDataCoroutine() {
    val isAssetBalanceMode = isAssetFilterActive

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
    marketDataMap = associateBy { it.id.replace("_", "") }.toMutableMap()

    withContext(Dispatchers.Main) {
        // When another filter is current, the data stays in marketItems and marketDataMap but is
        // not pushed to the adapter.
        if (currentFilterType == filterType) {
            adapter?.setListCoroutine(this@run, false)
        }
    }
}
}
