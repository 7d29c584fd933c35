/*
 * Scroll listener for the trades list that turns pull-to-refresh on only at the top and asks the
 * fragment for the next page near the end.
 */
package trade

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding7.RefreshListWithTipBinding
import id.co.alrozo.feature.fund.history.ui.trade.TrxTradeFragment

class TradeScrollListener(
    private val fragment: TrxTradeFragment,
    private val binding: RefreshListWithTipBinding
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, width: Int, height: Int) {
        super.onScrolled(recyclerView, width, height)
        // Pull-to-refresh is enabled only while item 0 is fully visible.
        val layoutManager = binding.recyclerViewSecondary.layoutManager as LinearLayoutManager?
        layoutManager?.let { lm ->
            binding.swipeRefreshSecondary.isEnabled = lm.findFirstCompletelyVisibleItemPosition() == 0
            // Request the next page once the list is scrolled close to its end
            val isLastItemReached = lm.findLastCompletelyVisibleItemPosition() == (fragment.trades.size - 3)
            // With 20 trades, the load starts only when the last fully visible position is exactly
            // 17. No load may be in progress, isLastPage must be false and the scroll state must
            // be nonzero.
            if (!fragment.isLoadingMore && !fragment.isLastPage && isLastItemReached && fragment.pageCount != 0) {
                fragment.isLastPage = true
                // Sets isLastPage first, so later scroll events cannot fire another request. Then
                // offset becomes a multiple of pageSize, e.g. 2 × 10 = 20.
                fragment.offset *= fragment.pageSize
                fragment.loadTrades()
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, width: Int) {
        super.onScrollStateChanged(recyclerView, width)
        // Stores the scroll state. Idle is 0, so the check in onScrolled passes only while the
        // list is being dragged or is settling.
        fragment.pageCount = width
    }
}
