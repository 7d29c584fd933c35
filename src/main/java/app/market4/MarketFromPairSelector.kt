/*
 * Returns the market from a market/value pair and drops the value.
 */
package app.market4

import market.MarketResponse2

object MarketFromPairSelector : (Pair<MarketResponse2, Double>) -> MarketResponse2 {
    override fun invoke(p1: Pair<MarketResponse2, Double>): MarketResponse2 {
        return p1.first
    }

}
