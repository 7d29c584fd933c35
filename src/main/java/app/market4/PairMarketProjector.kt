/*
 * Projects a market/value pair down to its market, discarding the number.
 */
package app.market4

import market.MarketResponse2

object PairMarketProjector : (Pair<MarketResponse2, Double>) -> MarketResponse2 {
    override fun invoke(p1: Pair<MarketResponse2, Double>): MarketResponse2 {
        return p1.first
    }

}
