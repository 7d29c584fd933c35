/*
 * Passes a MarketPriceChangeUpdater for the given ticker to interactBindingSafety, which invokes
 * it with the fragment's binding.
 */
package app.market2

import app.util.interactBindingSafety
import exchange.websocket.CoinTicker
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailFragment

class MarketPriceRefreshAction(
    private val fragment: MarketDetailFragment,
    private val price: CoinTicker
) : () -> Unit {
    override fun invoke() {
        fragment.interactBindingSafety(MarketPriceChangeUpdater(fragment, price))
    }
}
