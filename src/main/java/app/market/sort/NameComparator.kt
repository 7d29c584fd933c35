/*
 * Orders markets by desc, ignoring case: both strings are lowercased with Locale.ROOT before
 * comparing, so "eth" sorts after "BTC" ("btc").
 */
package app.market.sort

import market.MarketResponse2
import java.util.Locale

class NameComparator<T> : Comparator<MarketResponse2> {
    override fun compare(first: MarketResponse2, second: MarketResponse2): Int {
        val myPair = first.desc.lowercase(Locale.ROOT)
        val otherPair = second.desc.lowercase(Locale.ROOT)
        return compareValues(myPair, otherPair)
    }
}
