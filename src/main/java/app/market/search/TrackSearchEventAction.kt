/*
 * Logs the entered search text as an analytics event named "ma_search_market_lite_result".
 */
package app.market.search

import id.co.alrozo.feature.search.lite.ui.SearchActivityLite

class TrackSearchEventAction(private val activity: SearchActivityLite) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.logAnalyticsEvent(it, "ma_search_market_lite_result")
    }
}
