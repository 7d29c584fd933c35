/*
 * Requests more portfolio data once the user reaches the end of the list. onScrollStateChanged
 * stores the latest scroll state in fragment.pageIndex. onScrolled checks whether the last
 * completely visible position is the last index of items and the list cannot scroll further down.
 */
package portofolio

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.co.alrozo.feature.earn.ui.landing.portofolio.PortofolioFragment

class PortofolioScrollListener(
    private val fragment: PortofolioFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // pageIndex holds a RecyclerView scroll state, so it is 0 while the list is idle.
        fragment.pageIndex = newState
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The cast throws if the RecyclerView uses a layout manager that is not a
        // LinearLayoutManager.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()

        // With 10 items, the end is reached when position 9 is fully visible; with no items both
        // sides are -1, and the itemCount check below stops that case.
        val isLastItemReached = lastVisibleItem == fragment.items.size - 1
        val cantScroll = !recyclerView.canScrollVertically(1)

        if (isLastItemReached && cantScroll) {
            if (fragment.isEmptyStateShown) return
            if (fragment.adapter.itemCount <= 0) return
            // Nothing is requested before a load succeeded or while pageIndex is 0.
            if (!fragment.isLoaded || fragment.pageIndex == 0) return

            fragment.filterViewModel.useCase.apply {
                showDialog(
                    fragment.selectedCoin,
                    fragment.selectedCoinType,
                    getStatusCode()
                )
            }
        }
    }

}
