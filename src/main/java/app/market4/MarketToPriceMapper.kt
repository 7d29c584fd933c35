/*
 * Pairs each market with its change percent as a Double, using 0.0 when it is missing or
 * unparsable.
 */
package app.market4

import market.MarketResponse2

object MarketToPriceMapper : (MarketResponse2) -> Pair<MarketResponse2, Double> {
    override fun invoke(response: MarketResponse2): Pair<MarketResponse2, Double> {
        val change = response.changePercent?.toDoubleOrNull() ?: 0.0
        return Pair(response, change)
    }
}
