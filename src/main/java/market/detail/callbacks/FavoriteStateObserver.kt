/*
 * Ticker observer that passes a ShowFavoriteErrorAction for each ticker to the fragment's
 * runIfAttached; that action recolors the change percentage through ChangePercentageColorUpdater.
 */
package market.detail.callbacks

import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailFragment
import exchange.websocket.CoinTicker
import util.runIfAttached

class FavoriteStateObserver(private val fragment: MarketDetailFragment) : Function1<CoinTicker, Unit> {
    override fun invoke(priceData: CoinTicker) {
        fragment.binding.let { binding ->
            fragment.runIfAttached(ShowFavoriteErrorAction(priceData, fragment))
        }
    }
}
