/*
 * Returns a fresh mutable list of the adapter's current items that match the keyword, using
 * CommonHelpers.filterListByQuery for the matching.
 */
package app.market.list

import app.util.CommonHelpers
import market.MarketResponse2

class FilteredResultsCoroutine(
    private val adapter: MarketListContentAdapterBase,
    private val keyword: String
) {
    fun run(): MutableList<MarketResponse2> {
        val filteredList = mutableListOf<MarketResponse2>()
        // When the adapter holds no items, the result is empty rather than null.
        adapter.items?.let {
            filteredList.addAll(
                CommonHelpers.filterListByQuery(
                    keyword,
                    it
                ) as List<MarketResponse2>
            )
        }
        return filteredList
    }
}
