/*
 * Only logs the pair string under the results event name; it opens nothing and saves nothing.
 */
package search.market.results

import id.co.alrozo.feature.search.pro.ui.SearchActivityPro

class ResultLogger(
    private val activity: SearchActivityPro
) : (String) -> Unit {

    override fun invoke(marketPair: String) {
        activity.trackEvent(marketPair, "ma_search_market_pro_result")
    }
}
