/*
 * Drives paging and pull-to-refresh for the transaction history list from scroll events, reading
 * and writing the fragment's fields directly. Pull-to-refresh is enabled only while the first row
 * is fully visible. A next page is requested from the view model near the list end. hasMore is set
 * here as a guard before each request, and hasError is set by the result observer.
 */
package history.pro

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.co.alrozo.feature.fund.pro.ui.history_trx.HistoryTrxProFragment
import app.fund.views.SwipeListBinding

class HistoryTrxScrollListener(private val fragment: HistoryTrxProFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
        super.onScrollStateChanged(recyclerView, state)
        fragment.counter = state
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val binding = fragment.binding!! as SwipeListBinding
        binding.emptySwipeRefresh.run {
            isEnabled = (fragment.layoutManager as LinearLayoutManager)
                .findFirstCompletelyVisibleItemPosition() == 0
        }

        // Request the next page once the list is scrolled close to its end
        if (
            !fragment.hasError &&
            !fragment.hasMore &&
            (fragment.layoutManager as LinearLayoutManager)
                .findLastCompletelyVisibleItemPosition() == fragment.items.size - 3
        ) {
            // The end check fires only on an exact match, for example index 17 with 20 items. It
            // also fires only while scrolling, since counter holds the scroll state and 0 is idle.
            if (fragment.counter != 0) {
                fragment.hasMore = true
                // Example: offset 2 with pageLimit 10 becomes 20.
                fragment.offset *= fragment.pageLimit

                fragment.viewModel.loadTransactions(
                    fragment.coinName,
                    fragment.month,
                    fragment.year,
                    fragment.pageLimit.toString(),
                    fragment.offset.toString(),
                    fragment.types,
                )
            }
        }
    }
}
