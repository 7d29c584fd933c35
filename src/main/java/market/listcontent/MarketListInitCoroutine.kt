/*
 * Loads the market list for a fragment and then shows it. It reads the stored lite/pro setting and
 * picks one of four page keys from it and the fragment's asset filter. It fetches that page's
 * grouped data, keeps the group for the fragment's filter type, and calls presentMarketList on the
 * main dispatcher.
 */
package market.listcontent

import id.co.alrozo.feature.market.base.ui.marketfragments.content.base.MarketListContentFragmentBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.market4.MarketDataService
import preferences.UserPreferences
import database2.PrefsHelper

suspend fun initMarketList(fragment: MarketListContentFragmentBase){
    val context = fragment.hostContext

    // Any exception while reading settings, or a missing settings object, counts as not lite.
    val isLite = try {
        val prefs = PrefsHelper.load(context, UserPreferences::class.java, "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data")
        (prefs?.liteProMode ?: 0) == 1
    } catch (e: Exception) {
        false
    }

    // The stored mode and the asset filter decide which market page is loaded
    val page = when {
        isLite && fragment.isAssetFilterActive -> "MARKET_PRO_BALANCE"
        isLite                                 -> "MARKET_PRO"
        fragment.isAssetFilterActive           -> "MARKET_LITE_BALANCE"
        else                                   -> "MARKET_LITE"
    }

    val marketGroup = MarketDataService.getMarketListData(fragment.hostContext, page)

    val list = marketGroup[fragment.filterType]

    // A missing group gives an empty list, so marketItems is never set to null here.
    fragment.marketItems = list ?: mutableListOf()

    withContext(Dispatchers.Main) {
        presentMarketList(fragment)
    }
}
