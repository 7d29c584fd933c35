/*
 * Drives paging for the history list and gates pull-to-refresh. onScrollStateChanged stores the
 * latest scroll state in fragment.pendingCount, and onScrolled combines it with the layout
 * manager's visible positions to decide when to bump page and call loadHistory.
 */
package app.history.handlers

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings2.SwipeRefreshListBinding
import id.co.alrozo.usstock.history.ui.history_conversion.HistoryConversionFragment

/**
 * Scroll listener for history list - handles pagination and pull-to-refresh enable/disable.
 */
class HistoryScrollListener(
    private val fragment: HistoryConversionFragment,
    private val binding: SwipeRefreshListBinding
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        fragment.pendingCount = newState
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Does nothing if the list has no LinearLayoutManager.
        val layoutManager = binding.secondListView.layoutManager as LinearLayoutManager? ?: return

        // Enable/disable pull-to-refresh based on scroll position
        (fragment._binding!! as SwipeRefreshListBinding).nestedRefreshLayout.isEnabled =
            layoutManager.findFirstCompletelyVisibleItemPosition() == 0

        // Pagination logic
        if (!fragment.isLoadingMore &&
            !fragment.isLastPage &&
            layoutManager.findLastCompletelyVisibleItemPosition() == fragment.historyItems.size - 3 &&
            fragment.pendingCount != RecyclerView.SCROLL_STATE_IDLE
        ) {
            // Set before loading so later scroll events don't request the same page again; the
            // result handler clears it. Example: with 20 items, a load fires only when the last
            // fully visible position is exactly 17 and the list is not idle.
            fragment.isLoadingMore = true
            fragment.page++
            fragment.loadHistory()
        }
    }
}
