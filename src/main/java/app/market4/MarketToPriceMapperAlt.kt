/*
 * Turns a market into a pair of itself and its change percent, which falls back to 0.0 when absent
 * or not numeric.
 */
package app.market4

import market.MarketResponse2

object MarketToPriceMapperAlt : (MarketResponse2) -> Pair<MarketResponse2, Double> {
    override fun invoke(response: MarketResponse2): Pair<MarketResponse2, Double> {
        val change = response.changePercent?.toDoubleOrNull() ?: 0.0
        return Pair(response, change)
    }
}
