/*
 * Drives paging and pull-to-refresh for the withdraw history list. onScrollStateChanged stores the
 * scroll state in the fragment's retainedCount. onScrolled combines it with the fragment's
 * loadingMore, endReached, items, offset and limit to decide when to fetch.
 */
package ui.withdrawhistory

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding7.RefreshListWithSwitcherBinding
import id.co.alrozo.feature.fund.history.ui.withdraw.TrxWithdrawFragment

class WithdrawHistoryScrollListener(
    private val fragment: TrxWithdrawFragment,
    private val binding: RefreshListWithSwitcherBinding
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // RecyclerView uses 0 for SCROLL_STATE_IDLE, so a nonzero value means the list is being
        // dragged or is settling.
        fragment.retainedCount = newState
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        binding.recyclerViewSecondary.layoutManager?.run {
            // Assumes a LinearLayoutManager; any other manager makes this cast throw.
            val linearLayout = this as LinearLayoutManager
            // Swipe-refresh is enabled only while item 0 is fully visible.
            fragment.binding?.swipeRefreshSecondary?.isEnabled =
                linearLayout.findFirstCompletelyVisibleItemPosition()
                    .equals(0)
            // Request the next page once the list is scrolled near its end
            if (!fragment.loadingMore && !fragment.endReached && linearLayout.findLastCompletelyVisibleItemPosition() == fragment.items.size - 3 && fragment.retainedCount != 0) {
                // The match is exact: with 20 items, the fetch fires only when position 17 is the
                // last fully visible one. endReached is set first so later frames skip the fetch.
                fragment.endReached = true
                // For example, offset 2 and limit 10 give 20.
                fragment.offset *= fragment.limit
                fragment.fetchTransactions()
            }
        }
    }
}
