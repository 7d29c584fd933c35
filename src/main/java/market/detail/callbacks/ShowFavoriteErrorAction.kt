package market.detail.callbacks

import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailFragment
import exchange.websocket.CoinTicker
import util.interactBindingSafety

class ShowFavoriteErrorAction(
    private val priceData: CoinTicker,
    private val fragment: MarketDetailFragment
) : Function0<Unit> {
    override fun invoke() {
        // The binding reaches the color update through interactBindingSafety, not through a direct
        // read of fragment.binding.
        fragment.interactBindingSafety(ChangePercentageColorUpdater(priceData, fragment))
    }
}
