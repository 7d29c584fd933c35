/*
 * Reacts to a coin ticker by passing a MarketPriceRefreshAction for that ticker to the fragment's
 * runIfAttached.
 */
package app.market2

import app.util.runIfAttached
import exchange.websocket.CoinTicker
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailFragment

class MarketDetailBindingAction(
    private val fragment: MarketDetailFragment
) : (CoinTicker) -> Unit {
    override fun invoke(price: CoinTicker) {
        val binding = fragment.binding!!
        fragment.runIfAttached(MarketPriceRefreshAction(fragment, price))
    }
}
