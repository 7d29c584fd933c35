/*
 * Observer that copies an asset summary's assets into fragment.orderBookItems, storing null for a
 * null summary.
 */
package trade.listeners

import app.status.model.AssetSummary
import id.co.alrozo.feature.trade.pro.ui.TradeFragment

class TradeDataHandler(private val fragment: TradeFragment) : (AssetSummary?) -> Unit {
    override fun invoke(response: AssetSummary?) {
        fragment.orderBookItems = response?.assets
    }
}
