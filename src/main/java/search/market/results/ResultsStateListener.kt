/*
 * Links request callbacks to the search field. onComplete shows the progress view and hides the
 * mic and clear buttons. onError, given a non-null item, saves its desc as a search, opens its
 * detail screen and logs an event.
 */
package search.market.results

import android.view.View
import binding.SearchFieldBinding
import callbacks3.RequestListener
import id.co.alrozo.feature.search.pro.ui.SearchActivityPro
import market.MarketResponse2

class ResultsStateListener(
    private val activity: SearchActivityPro,
    private val binding: SearchFieldBinding
) : RequestListener {

    override fun onComplete() {
        binding.progressView.visibility = View.VISIBLE
        binding.micButton.visibility = View.GONE
        binding.clearButton.visibility = View.GONE
    }

    override fun onError(item: MarketResponse2?) {
        item ?: return
        activity.cacheRepositoryLazy.value.saveSearch(item.desc)
        activity.openMarketDetail(item)
        activity.trackEvent(item.desc, "ma_search_market_pro")
    }
}
