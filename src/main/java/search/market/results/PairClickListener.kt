/*
 * onError treats a non-null item as a selection: it logs an event, saves the item's desc as a
 * recent search, then opens its detail screen.
 */
package search.market.results

import callbacks3.ErrorCallback
import id.co.alrozo.feature.search.pro.ui.SearchActivityPro
import market.MarketResponse2

class PairClickListener(
    private val activity: SearchActivityPro
) : ErrorCallback<MarketResponse2> {

    override fun onError(item: MarketResponse2?) {
        item ?: return
        activity.trackEvent(item.desc, "ma_search_market_pro")
        activity.cacheRepositoryLazy.value.saveSearch(item.desc)
        activity.openMarketDetail(item)
    }
}
