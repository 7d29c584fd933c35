/*
 * Orders markets by changePercent parsed as Double, so "-2.5" comes before "1"; text that does not
 * parse (null) sorts first.
 */
package app.market.sort

import market.MarketResponse2

class ValueComparator<T> : Comparator<MarketResponse2> {
    override fun compare(first: MarketResponse2, second: MarketResponse2): Int {
        val firstNumber = first.changePercent.toDoubleOrNull()
        val secondNumber = second.changePercent.toDoubleOrNull()
        return compareValues(firstNumber, secondNumber)
    }
}
