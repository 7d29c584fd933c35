/*
 * Selects the market half of a market/value pair and ignores the value.
 */
package app.market4

import market.MarketResponse2

object PairMarketSelector : (Pair<MarketResponse2, Double>) -> MarketResponse2 {
    override fun invoke(p1: Pair<MarketResponse2, Double>): MarketResponse2 {
        return p1.first
    }

}
