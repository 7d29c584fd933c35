package app.trade2

import app.status.model.AssetSummary
import id.co.alrozo.feature.trade.lite.ui.main.TradeMainFragment

/**
 * Any AssetSummary, including null, is accepted and ignored. The fragment is held but never read.
 */
internal class TradeMainPriceObserver(
    private val fragment: TradeMainFragment
) : (AssetSummary?) -> Unit {

    override fun invoke(priceCoin: AssetSummary?) {
        // Price updates cause no change on the trade screen.
    }
}
