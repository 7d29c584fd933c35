/*
 * Orders markets by volumeBase as a number rather than as text, so "9" comes before "10"; text
 * that does not parse becomes null and sorts first.
 */
package app.market.sort

import market.MarketResponse2

class VolumeComparator<T : Any?> : Comparator<MarketResponse2> {
    override fun compare(first: MarketResponse2, second: MarketResponse2): Int {
        val firstNumber = first.volumeBase.toDoubleOrNull()
        val secondNumber = second.volumeBase.toDoubleOrNull()
        return compareValues(firstNumber, secondNumber)
    }
}
