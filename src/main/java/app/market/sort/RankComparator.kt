/*
 * Orders markets by lastPrice parsed as Double; compareValues puts a text that does not parse
 * (null) before every number.
 */
package app.market.sort

import market.MarketResponse2

class RankComparator<T> : Comparator<MarketResponse2> {
    override fun compare(first: MarketResponse2, second: MarketResponse2): Int {
        val firstNumber = first.lastPrice.toDoubleOrNull()
        val secondNumber = second.lastPrice.toDoubleOrNull()
        return compareValues(firstNumber, secondNumber)
    }
}
