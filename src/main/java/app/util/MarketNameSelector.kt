package app.util

import market.MarketResponse

/** Projects a (score, market) pair to the market's description. */
object MarketNameSelector : Function1<Pair<*, *>, String?> {
    /**
     * Throws when the second element is null or not a MarketResponse.
     */
    override fun invoke(pair: Pair<*, *>): String? = (pair.second as MarketResponse).desc
}
