package app.market.search

import app.listener4.ResultCallback
import app.search.history.SearchHistoryStore
import id.co.alrozo.feature.search.lite.ui.SearchActivityLite
import market.MarketResponse2

class MarketClickListener(private val activity: SearchActivityLite) : ResultCallback<MarketResponse2?> {
    /**
     * Logs the event, stores the market in search history, then opens its detail screen.
     */
    override fun onResult(market: MarketResponse2?) {
        // The history list hands its rows as nullable; a row is never null.
        market!!
        activity.logAnalyticsEvent(market.desc, "ma_search_market_lite")

        // The cast throws if the repository value is not a SearchHistoryStore.
        val store = activity.searchRepository as SearchHistoryStore
        store.saveSearch(market.desc)

        activity.openMarketDetail(market)
    }
}
