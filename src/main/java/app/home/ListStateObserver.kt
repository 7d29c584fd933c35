/*
 * Feeds coin tickers from each successful result into the coin price adapter's updatePrices as a
 * mutable copy. Other results and null data are ignored.
 */
package app.home

import app.api4.ApiResult
import exchange.websocket.CoinTicker
import id.co.alrozo.feature.home.pro.ui.HomeFragment

class ListStateObserver(private val homeFragment: HomeFragment) : (ApiResult<List<CoinTicker>>) -> Unit {
    /** @param result coin price list result. */
    override fun invoke(result: ApiResult<List<CoinTicker>>) {
        if (result is ApiResult.Success) {
            val list = result.data
            if (list != null) {
                try {
                    if (homeFragment.coinPriceAdapter.value != null) {
                        homeFragment.coinPriceAdapter.value.updatePrices(list.toMutableList())
                    }
                } catch (e: Exception) {
                    // Exceptions from the price update are printed and swallowed, so they never
                    // reach the caller.
                    e.printStackTrace()
                }
            }
        }
    }
}
