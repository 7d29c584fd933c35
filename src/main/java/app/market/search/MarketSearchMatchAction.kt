/*
 * Opens the detail of the first IDR market whose coin name equals the given text, logging the
 * event first.
 */
package app.market.search

import id.co.alrozo.feature.search.lite.ui.SearchActivityLite

class MarketSearchMatchAction(private val activity: SearchActivityLite) : (String) -> Unit {
    override fun invoke(it: String) {
        // Find the IDR market whose coin part (before "/") matches the given name.


        val found = activity.items.firstOrNull { market ->
            try {
                // For a desc of "BTC/IDR", cutting from "/" to the end leaves "BTC". The
                // comparison is case-sensitive.
                market.desc.removeRange(market.desc.indexOf("/"), market.desc.length) == it && market.baseCurrency == "idr"
            } catch (e: Exception) {
                // A desc without "/" gives an index of -1, so removeRange throws and the market
                // counts as no match.
                false
            }
        }
        found?.let { market ->
            activity.logAnalyticsEvent(market.desc, "ma_search_market_lite")
            activity.openMarketDetail(market)
        }
    }
}
