/*
 * Scroll listener for the deposit list. It enables pull-to-refresh only while the first item is
 * fully visible, and it asks for the next page near the end of the list, using the loadingMore,
 * reachedEnd and offset fields that DepositResultObserver also updates.
 */
package app.fund.deposit

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding7.RefreshListBinding
import id.co.alrozo.feature.fund.history.ui.deposit.TrxDepositFragment

class DepositScrollListener(private val fragment: TrxDepositFragment, private val binding: RefreshListBinding) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager?
        if (layoutManager != null) {
            (fragment.binding!! as RefreshListBinding).swipeRefreshSecondary.isEnabled = layoutManager.findFirstCompletelyVisibleItemPosition() == 0

            // Request the next page once the list is scrolled close to its end
            if (!fragment.loadingMore && !fragment.reachedEnd) {
                val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()

                // Fires when the last fully visible item is three before the end, e.g. 20 items
                // trigger at position 17; pageCount holds the last scroll state, so idle (0)
                // blocks it.
                if (lastVisibleItem == fragment.items.size - 2 - 1 && fragment.pageCount != 0) {
                    // Set before loading so later scroll events cannot trigger another request
                    // from here.
                    fragment.reachedEnd = true
                    // offset is scaled by pageLimit, e.g. offset 2 with a limit of 10 becomes 20.
                    fragment.offset = fragment.offset * fragment.pageLimit
                    fragment.loadHistory()
                }
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        // The raw scroll state is stored in pageCount, which the check in onScrolled reads.
        fragment.pageCount = newState
    }
}
