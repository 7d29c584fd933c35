/*
 * Orders market/value pairs by their second value, smallest first, and ignores the market.
 */
package app.market4

import market.MarketResponse2

class AscendingPriceComparator : Comparator<Pair<MarketResponse2, Double>> {
    override fun compare(o1: Pair<MarketResponse2, Double>, o2: Pair<MarketResponse2, Double>): Int {
        return compareValues(o1.second, o2.second)
    }
}
