/*
 * Subscribes the market socket for the US stock market screen, using the fragment's context and an
 * empty pair id.
 */
package app.trade.marketorder

import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment
import market.socket.MarketSocketManager

class OpenUsStockMarketLambda(
    private val fragment: MarketOrderFragment
) : () -> Unit {

    override fun invoke() {

        MarketSocketManager.run {

            currentActivity
            // requireContext throws IllegalStateException if the fragment is not attached when
            // this runs.
            subscribeForActivity(
                mContext = fragment.requireContext(),
                pairId = "",
                activity = "FLAG_CURRENT_ACTIVITY_US_STOCK_MARKET"
            )
        }
    }
}
