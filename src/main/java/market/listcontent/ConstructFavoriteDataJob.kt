/*
 * Builds the favourites list for the market list fragment. The pro setting from cached user
 * preferences and the fragment's asset filter flag choose one of four cached market lists. Its
 * "all" entry goes with selectedAssets to FavouriteListUseCase, whose callback pushes the filtered
 * markets into the adapter. ConstructFavoriteDataJob only forwards to the extension.
 */
package market.listcontent

import app.market4.FavouriteListUseCase
import app.market4.MarketDataService
import id.co.alrozo.feature.market.base.ui.marketfragments.content.base.MarketListContentFragmentBase
import market.MarketResponse2
import preferences.UserPreferences
import database2.SharedPrefsCache

@Suppress("FunctionName")
suspend fun MarketListContentFragmentBase.constructFavoriteDataJob() {
    val isBalanceMode: Boolean = isAssetFilterActive

    // Missing preferences or any exception count as mode 0, and only exactly 1 selects pro, so a
    // stored 2 reads as lite.
    val isLitePro = (try {
        SharedPrefsCache.get(hostContext, UserPreferences::class.java,
            "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data"
        )?.liteProMode ?: 0
    } catch (e: Exception) {
        0
    }) == 1

    // Pro mode and the balance filter pick which cached market list is read
    val marketListAPI = when {
        isLitePro && isBalanceMode -> "MARKET_PRO_BALANCE"
        isLitePro -> "MARKET_PRO"
        isBalanceMode -> "MARKET_LITE_BALANCE"
        else -> "MARKET_LITE"
    }

    val cachedMarketData =
        MarketDataService.getMarketListData(hostContext, marketListAPI)
    // Favourites are taken from the whole "all" list rather than the fragment's filterType entry.
    marketItems = cachedMarketData["all"]

    FavouriteListUseCase.filterFavourites(selectedAssets, marketItems, object : FavouriteListUseCase.FavouriteListListener {
        override fun onFavouritesLoaded(marketData: List<MarketResponse2>) {
            adapter?.setListCoroutine(marketData, true)
        }
    })
}

/** [constructFavoriteDataJob] under the name the market list fragment starts it by. */
@Suppress("FunctionName")
suspend fun ConstructFavoriteDataJob(fragment: MarketListContentFragmentBase) = fragment.constructFavoriteDataJob()
