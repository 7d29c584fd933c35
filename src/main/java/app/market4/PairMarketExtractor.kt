/*
 * Takes a market/value pair and returns just its market.
 */
package app.market4

import market.MarketResponse2

object PairMarketExtractor : (Pair<MarketResponse2, Double>) -> MarketResponse2 {
    override fun invoke(p1: Pair<MarketResponse2, Double>): MarketResponse2 {
        return p1.first
    }

}
