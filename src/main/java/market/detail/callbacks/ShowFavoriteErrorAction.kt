/*
 * Deferred action that builds a ChangePercentageColorUpdater for the ticker and applies it to the
 * fragment's MarketDetailBinding inside interactBindingSafety; FavoriteStateObserver schedules it.
 */
package market.detail.callbacks

import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailFragment
import exchange.websocket.CoinTicker
import util.interactBindingSafety

class ShowFavoriteErrorAction(
    private val priceData: CoinTicker,
    private val fragment: MarketDetailFragment
) : Function0<Unit> {
    override fun invoke() {
        val update = ChangePercentageColorUpdater(priceData, fragment)
        fragment.interactBindingSafety { update(fragment.binding as app.ui.bindings.MarketDetailBinding) }
    }
}
