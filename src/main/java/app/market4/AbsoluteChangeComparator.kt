/*
 * Orders markets by absolute percent change, largest first, counting a missing or unparsable
 * change as 0.
 */
package app.market4

import market.MarketResponse2
import kotlin.math.abs

class AbsoluteChangeComparator : Comparator<MarketResponse2> {
    override fun compare(o1: MarketResponse2, o2: MarketResponse2): Int {
        // The operands are swapped here, so a -5% market sorts before a +3% one.
        val absChange1 = abs(o2.changePercent?.toDoubleOrNull() ?: 0.0)
        val absChange2 = abs(o1.changePercent?.toDoubleOrNull() ?: 0.0)
        return compareValues(absChange1, absChange2)
    }
}
