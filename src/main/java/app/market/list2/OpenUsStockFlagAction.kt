/*
 * Asks MarketSocketManager to subscribe the fragment's context under the current US stock market
 * activity flag. The fragment must be attached.
 */
package app.market.list2

import id.co.alrozo.usstock.market.market_list.MarketListFragment
import market.socket.MarketSocketManager

class OpenUsStockFlagAction(private val fragment: MarketListFragment) : Function0<Unit> {

    override fun invoke() {
        val context = fragment.requireContext()
        MarketSocketManager.subscribeForActivity(
            context,
            "",
            "FLAG_CURRENT_ACTIVITY_US_STOCK_MARKET"
        )
    }
}
