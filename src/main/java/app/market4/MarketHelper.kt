package app.market4

import market.MarketResponse2

/**
 * Grouping and ranking helpers for the market lists that MarketDataService builds from one market
 * response.
 */
class MarketHelper {

    /**
     * A market is trending when the server lists it in the "trending" category.
     */
    fun isTrending(market: MarketResponse2): Boolean =
        market.listCategory.any { it.equals("trending", ignoreCase = true) }

    companion object {
        /** How many markets a top list (gainers, losers) holds. */
        const val TOP_COUNT = 5

        /**
         * The first [TOP_COUNT] markets in the comparator's order.
         */
        @JvmStatic
        fun <T> sortTop(markets: List<T>, comparator: Comparator<in T>): List<T> =
            markets.sortedWith(comparator).take(TOP_COUNT)

        /**
         * Appends the market to the group under key, creating the group on first use.
         */
        @JvmStatic
        fun addToGroup(
            groups: MutableMap<String, MutableList<MarketResponse2>>,
            key: String,
            market: MarketResponse2
        ) {
            groups.getOrPut(key) { mutableListOf() }.add(market)
        }
    }
}
