/*
 * On a successful result, ignores the payload and reads the trending list from the shared market
 * data map, then passes it to the trending adapter.
 */
package app.home.actions

import app.api4.ApiResult
import app.market4.MarketDataService
import id.co.alrozo.feature.home.lite.ui.HomeFragment
import market.MarketResponse

class TrendingListObserver(private val fragment: HomeFragment) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        if (result is ApiResult.Success<*>) {
            // The trending entry may be missing, so the adapter can receive null.
            val markets = MarketDataService.marketData["trending"] as List<MarketResponse>?
            fragment.trendingCoinAdapter.value.updateCoins(markets)
        }
    }
}
