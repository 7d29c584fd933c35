/*
 * Wraps a comparator and falls back to market id whenever it reports a tie, so equal-ranked
 * markets still get a fixed order.
 */
package app.market4

import market.MarketResponse2

class TieBreakingComparator(private val delegate: Comparator<MarketResponse2>) :
    Comparator<MarketResponse2> {
    override fun compare(o1: MarketResponse2, o2: MarketResponse2): Int {
        val primaryResult = delegate.compare(o1, o2)
        return if (primaryResult != 0) {
            primaryResult
        } else {
            // compareValues treats a null id as smaller than any other.
            compareValues(o1.id, o2.id) // Tie-breaking by ID
        }
    }
}
