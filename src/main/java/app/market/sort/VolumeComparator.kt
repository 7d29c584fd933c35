package app.market.sort

import kd0.p_2
import market.MarketResponse2

/**
 * Comparisons read volumeBase only; the sort direction is chosen elsewhere.
 */
class VolumeComparator<T : Any?> : Comparator<MarketResponse2> {
    override fun compare(first: MarketResponse2, second: MarketResponse2): Int {
        val firstNumber = p_2.e(first.volumeBase)
        val secondNumber = p_2.e(second.volumeBase)
        // Kotlin compareValues puts a null result below any number.
        return compareValues(firstNumber, secondNumber)
    }
}
