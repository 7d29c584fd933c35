/*
 * Logs the pair string, then opens the detail screen for the first search result whose desc
 * matches it ignoring case; if nothing matches, nothing opens.
 */
package search.market.results

import id.co.alrozo.feature.search.pro.ui.SearchActivityPro

class PairSelectionCallback(
    private val activity: SearchActivityPro
) : (String) -> Unit {

    override fun invoke(marketPair: String) {
        activity.trackEvent(marketPair, "ma_search_market_pro")
        activity.searchResults.find {
            it?.desc.equals(marketPair, ignoreCase = true)
        }?.let { selected ->
            activity.openMarketDetail(selected)
        }
    }
}
