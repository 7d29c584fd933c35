/*
 * On a successful result, pushes the market list into the favourites and trending adapters as live
 * prices; other results are ignored.
 */
package app.home.actions

import app.api4.ApiResult
import id.co.alrozo.feature.home.lite.ui.HomeFragment
import market.MarketResponse

class MarketListObserver(private val fragment: HomeFragment) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        if (result is ApiResult.Success<*>) {
            // A null list returns early without touching either adapter.
            val markets = result.data as List<MarketResponse>? ?: return
            // Either adapter may be absent. An exception is printed and dropped, so a failed
            // favourites update also skips the trending one.
            try {
                fragment.favouriteAdapter.value?.updateRealtimePrices(markets)
                fragment.trendingCoinAdapter.value?.updatePrices(markets)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
