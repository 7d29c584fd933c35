/*
 * Holds one market so its detail screen can be opened later by invoking the action.
 */
package app.market.search

import id.co.alrozo.feature.search.lite.ui.SearchActivityLite
import market.MarketResponse2

class OpenMarketDetailAction(private val activity: SearchActivityLite, private val market: MarketResponse2) : () -> Unit {
    override fun invoke() {
        activity.openMarketDetail(market)
    }
}
