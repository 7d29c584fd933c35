/*
 * Shows the latest trade's price and colours it by trade type.
 */
package orderbook2

import app.market.model.MarketTradesModel
import id.co.alrozo.feature.trade.pro.ui.top.right.BuySellOrderBookFragment

class PriceTextObserver(
    private val fragment: BuySellOrderBookFragment
) : (MarketTradesModel) -> Unit {
    override fun invoke(buy: MarketTradesModel) {
        fragment.setPriceText(buy.price ?: "")
        // A null type yields the string "null", because toString runs on the nullable result.
        fragment.setPriceColor(buy.type?.lowercase().toString())
    }
}
