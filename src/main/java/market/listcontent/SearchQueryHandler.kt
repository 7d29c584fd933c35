/*
 * Runs a search query through the adapter's filter and marks the fragment paused while the query
 * is non-blank. It also sets a scroll back to the top as the adapter's filter-change action.
 */
package market.listcontent

import id.co.alrozo.feature.market.base.ui.marketfragments.content.base.MarketListContentFragmentBase

class SearchQueryHandler(
    private val fragment: MarketListContentFragmentBase
) : (String?) -> Unit {
    override fun invoke(query: String?) { with(fragment) {
        isPaused = !query.isNullOrBlank()
        adapter?.let { it.filter.filter(query) }

        adapter?.onFilterChanged = ScrollToTopAction(this@SearchQueryHandler.fragment)
    } }
}
