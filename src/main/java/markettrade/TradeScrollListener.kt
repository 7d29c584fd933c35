/*
 * Scroll listener for the trade list. Both callbacks only test that the fragment is added and has
 * an activity, for any scroll and for scrolling coming to rest, and then take no further action.
 */
package markettrade

import androidx.recyclerview.widget.RecyclerView
import id.co.alrozo.feature.market.detail.pro.ui.trade.MarketDetailMarketTradeFragment

class TradeScrollListener(private val fragment: MarketDetailMarketTradeFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (fragment.activity != null && fragment.isAdded) {
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.activity != null && fragment.isAdded) {
        }
    }
}
