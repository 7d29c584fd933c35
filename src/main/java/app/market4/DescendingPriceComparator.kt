/*
 * Orders market/value pairs by their second value, largest first, by comparing the operands in
 * swapped order.
 */
package app.market4

import market.MarketResponse2

class DescendingPriceComparator : Comparator<Pair<MarketResponse2, Double>> {
    override fun compare(o1: Pair<MarketResponse2, Double>, o2: Pair<MarketResponse2, Double>): Int {
        return compareValues(o2.second, o1.second)
    }
}
