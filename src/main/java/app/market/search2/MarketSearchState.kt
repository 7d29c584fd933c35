/*
 * Search screen state: the current tab (default "2"), an optional previous tab, and two market row
 * lists.
 */
package app.market.search2

import app.pair.MarketListItemInsideList2

data class MarketSearchState(
        val currentTab:String="2",
        var oldTab:String?=null,
        val norbeLio:List<MarketListItemInsideList2> = ArrayList(),
        val favoriteNorbeLio:List<MarketListItemInsideList2> = ArrayList()
)
