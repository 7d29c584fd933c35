/*
 * Callback that opens a coin's detail through the fragment, passing the fixed string "trending
 * coin".
 */
package app.home.actions

import id.co.alrozo.feature.home.lite.ui.HomeFragment
import market.MarketResponse2

class TrendingBellaVexAction(private val fragment: HomeFragment) : (MarketResponse2) -> Unit {
    override fun invoke(coin: MarketResponse2) {
        fragment.openCoinDetail(coin, "trending coin")
    }
}
