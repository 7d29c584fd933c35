/*
 * Triggers paged history loading as the fragment's list scrolls. Each trigger advances currentPage
 * by pageSize, sets loading through the view model, then calls loadHistory. Both triggers are
 * skipped while fragment.isLoading is true.
 */
package market.history

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.co.alrozo.feature.market.detail.pro.ui.history.MarketDetailHistoryFragment

class HistoryScrollListener(private val fragment: MarketDetailHistoryFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Stores the latest scroll state. RecyclerView reports idle as 0, so the prefetch trigger
        // below fires only while the list is dragging or settling.
        fragment.previousTotalItemCount = newState
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val recyclerView1 = (fragment.binding!!).recyclerView
        val layoutManager = recyclerView1.layoutManager
        if (layoutManager !is LinearLayoutManager) return
        val layoutManager1 = (fragment.binding!!).recyclerView.layoutManager
        if (layoutManager1 is LinearLayoutManager) {
            // End trigger: the last row is fully visible and the list cannot scroll further down.
            // This trigger does not check hasMoreData.
            if (layoutManager1.findLastCompletelyVisibleItemPosition() == fragment.historyAdapter.itemCount - 1  && !recyclerView.canScrollVertically(1) && !fragment.isLoading) {
                fragment.currentPage += fragment.pageSize
                fragment.historyViewModel.setLoading(true)
                fragment.loadHistory()
            }
            // Prefetch trigger: fires when the third-from-last row is the last fully visible one,
            // for example row 17 of 20, and more data is expected.
            if (layoutManager1.findLastCompletelyVisibleItemPosition() == fragment.historyAdapter.itemCount - 3
                && fragment.previousTotalItemCount != 0 && !fragment.isLoading &&
                fragment.historyAdapter.itemCount > 0 && fragment.hasMoreData
            ) {
                fragment.currentPage += fragment.pageSize
                fragment.historyViewModel.setLoading(true)
                fragment.loadHistory()
            }
        }
    }
}
