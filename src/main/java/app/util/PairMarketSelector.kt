package app.util

import market.MarketResponse

/** Extracts the market from a (score, market) search-result pair, allowing nullable entries. */
object PairMarketSelector : Function1<Pair<*, *>, MarketResponse?> {
    /**
     * A null second element yields null; other non-MarketResponse values throw ClassCastException.
     */
    override fun invoke(pair: Pair<*, *>): MarketResponse? = pair.second as MarketResponse?
}
