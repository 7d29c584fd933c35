/*
 * Hands the list and sortType unchanged to Sorter.SortingHelper.sort, with a ValueComparator
 * ordering by changePercent.
 */
package app.market.sort

import market.MarketResponse2
import sorting.Sorter

class ValueSortStrategy : Sorter<MarketResponse2> {
    override fun sort(sortType: String, originalMarketList: List<MarketResponse2>): List<MarketResponse2> {
        return Sorter.SortingHelper.sort(originalMarketList, ValueComparator<MarketResponse2>(), sortType)
    }
}
