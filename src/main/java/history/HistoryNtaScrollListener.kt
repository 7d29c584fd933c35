/*
 * Scroll listener for the history list that records the scroll state in the view model and gates
 * pull-to-refresh on being at the top. It also asks the view model for the next page as the list
 * scrolls. The view model's isLoading and hasMore flags decide whether a load may start.
 */
package history

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings2.SwipeRefreshListSecondBinding
import id.co.alrozo.usstock.history.ui.history_nta.HistoryNtaFragment

class HistoryNtaScrollListener(
    private val fragment: HistoryNtaFragment,
    private val binding: SwipeRefreshListSecondBinding
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Stored so onScrolled can tell a real scroll from an idle state, since 0 is
        // RecyclerView.SCROLL_STATE_IDLE.
        fragment.filterViewModel.scrollState = newState
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = binding.secondListView.getLayoutManager() as LinearLayoutManager?
        if (layoutManager != null) {
            val b = fragment.binding as SwipeRefreshListSecondBinding
            val l = layoutManager.findFirstCompletelyVisibleItemPosition()
            val swipeRefreshLayout = b.nestedRefreshLayout
            // Pull-to-refresh is allowed only while the first item is fully visible, so a swipe
            // down in mid-list scrolls the list instead.
            swipeRefreshLayout.setEnabled(l == 0)

            // load the next page once the user has scrolled and nothing is in flight
            if (!fragment.filterViewModel.isLoading && fragment.filterViewModel.hasMore && layoutManager.getItemCount() > 0 && fragment.filterViewModel.scrollState != 0) {
                // loadHistory sets isLoading and clears hasMore at once, so later scroll events
                // skip this call until the response arrives.
                fragment.filterViewModel.loadHistory()
            }
        }
    }
}
