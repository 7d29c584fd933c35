/*
 * Hands back a new empty list for any key and ignores the key itself.
 */
package app.market4

import market.MarketResponse2

object ArrayListFactory : (String) -> ArrayList<MarketResponse2> {
    override fun invoke(p1: String): ArrayList<MarketResponse2> {
        return ArrayList()
    }

}
