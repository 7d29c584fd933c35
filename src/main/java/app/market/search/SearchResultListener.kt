/*
 * Handles the outcome of a search load. A cancel shows the empty-state layout. A found market is
 * saved to history, opened and logged.
 */
package app.market.search

import android.view.View
import app.lifecycle.runIfNotDestroyed
import app.listener4.LoadListener
import app.search.history.SearchHistoryStore
import id.co.alrozo.feature.search.lite.ui.SearchActivityLite
import market.MarketResponse2
import databinding.SearchBarBinding

class SearchResultListener(private val activity: SearchActivityLite, private val binding: SearchBarBinding): LoadListener {
    override fun onCancel() {
        binding.emptyLayout.visibility = View.VISIBLE
        binding.defaultLayout.visibility = View.GONE
        binding.resultLayout.visibility = View.GONE
    }

    override fun onUpdate(market: MarketResponse2) {
        val store = activity.searchRepository as SearchHistoryStore
        store.saveSearch(market.desc)

        // The open goes through runIfNotDestroyed with the activity, while the analytics event
        // below is logged in every case.
        runIfNotDestroyed(activity, OpenMarketDetailAction(activity, market))
        activity.logAnalyticsEvent(market.desc, "ma_search_market_lite")
    }
}
