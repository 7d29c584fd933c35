package marketlist

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.usstock.market.market_list.MarketListFragment

/** The US-stock market list's pull-to-refresh: loads the market list again, as a retry does. */
class MarketRefreshListener(private val fragment: MarketListFragment) : CustomSwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.onRetry()
    }
}
