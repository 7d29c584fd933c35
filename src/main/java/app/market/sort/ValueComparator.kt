package app.market.sort

import kd0.p_2
import market.MarketResponse2

class ValueComparator<T> : Comparator<MarketResponse2> {
    override fun compare(first: MarketResponse2, second: MarketResponse2): Int {
        val firstNumber = p_2.e(first.changePercent)
        val secondNumber = p_2.e(second.changePercent)
        // Compares parsed changePercent; compareValues puts a null below any number.
        return compareValues(firstNumber, secondNumber)
    }
}
