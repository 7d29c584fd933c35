/*
 * Wires up the market search box. It wraps the analytics logger and the query handler in timeout
 * scopes, the query one with a 300 ms delay. It then attaches a MarketSearchTextWatcher that feeds
 * text changes to both callbacks.
 */
package market.search.listeners

import app.util.CommonHelpers
import id.co.alrozo.feature.market.base.ui.marketfragments.searchimpl.marketfragment.MarketListSearchFragment

internal class MarketSearchInputSetup(
    private val fragment: MarketListSearchFragment
) : ()->Unit {

    override fun invoke() {
        val analyticsCallback = CommonHelpers.createTimeoutScope(action = MarketSearchAnalyticsLogger(fragment = fragment))
        val queryCallback = CommonHelpers.createTimeoutScope(delayMillis = 300L, action = MarketSearchQueryHandler(fragment = fragment))
        val searchInput = fragment.headerBinding.etSearch
        val watcher = MarketSearchTextWatcher(queryCallback, analyticsCallback)
        // Each call adds one more watcher, so the same input run twice gets two watchers.
        searchInput.addTextChangedListener(watcher)
    }
}
