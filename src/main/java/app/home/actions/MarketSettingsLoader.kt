/*
 * Loads the saved user settings to choose between the lite and pro market, fetches that market's
 * list, and stores it in the view model's use case. The list is then filtered down to the
 * favourite tags. The filtered result arrives through MarketDataListener, which writes it into the
 * use case's live data. load is a suspend function that MarketLoadObserver starts on the IO
 * dispatcher.
 */
package app.home.actions

import app.market4.FavouriteListUseCase
import app.market4.MarketDataService
import id.co.alrozo.feature.home.lite.ui.HomeFragment
import market.MarketResponse
import preferences.UserPreferences
import database2.PrefsHelper

class MarketSettingsLoader(private val fragment: HomeFragment) {

    suspend fun load() {
        val settings = try {
            PrefsHelper.SharedPrefsCache().getObject(
                fragment.hostContext,
                UserPreferences::class.java,
                "SHARED_PREF_KEY_OBJECT_SETTINGS",
                "additional_data",
            )
        } catch (e: Exception) { null }

        // Any failure, missing settings or null liteProMode gives mode 0. For example, liteProMode
        // 1 selects MARKET_PRO, while 0 or 2 selects MARKET_LITE.
        val mode = try { if (settings != null) settings.liteProMode!! else 0 } catch (e: Exception) { 0 }
        val marketType = if (mode == 1) "MARKET_PRO" else "MARKET_LITE"

        // Only the all entry of the returned map is used; it may be null, which becomes an empty
        // list for the use case.
        val marketList = MarketDataService.getMarketListData(fragment.hostContext, marketType)["all"]
        // The use case keeps the whole market, so that a later watchlist is filtered from it (setWatchlist).
        fragment.homeViewModel.useCase.setMarketData(marketList.orEmpty())
        // The tags set earlier by FavoriteListObserver decide which markets pass; marketList is
        // passed on as is, possibly null.
        FavouriteListUseCase.filterFavourites(
            fragment.homeViewModel.tags,
            marketList,
            MarketDataListener(fragment),
        )
    }

    class MarketDataListener(private val fragment: HomeFragment) : FavouriteListUseCase.FavouriteListListener {
        override fun onFavouritesLoaded(marketData: List<MarketResponse>) {
            fragment.homeViewModel.useCase.getMarketLiveData().value = marketData
        }
    }
}
