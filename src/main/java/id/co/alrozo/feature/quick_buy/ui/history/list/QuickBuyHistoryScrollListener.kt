/*
 * Drives paging and pull-to-refresh for the history list. When scrolling settles, refresh is
 * enabled only if the first item is fully visible. When the endless scroll base asks for more, it
 * posts a footer task and asks the fragment for the next page.
 */
package id.co.alrozo.feature.quick_buy.ui.history.list

import app.quickbuy.history2.LoadMoreFooterTask as AssetsListDialogListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.EndlessScrollListener
import util.runIfAttached

class QuickBuyHistoryScrollListener(
    private val fragment: QuickBuyHistoryFragment,
    layoutManager: LinearLayoutManager
) : EndlessScrollListener(layoutManager) {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // Pull-to-refresh is only allowed while the list is at its top
                fragment.runIfAttached {
                    fragment.binding.root.isEnabled =
                        (fragment.binding.rvOrderHistory.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0
                }
            }
        }
    }

    override fun onLoadMore(view: RecyclerView, totalItemsCount: Int) {
        // Stops when totalItemsCount exceeds the ViewModel's page; with page 3, a count of 4
        // returns here and a count of 3 goes on.
        if (totalItemsCount > fragment.viewModel.page) return

        fragment.binding.rvOrderHistory.post(
            AssetsListDialogListener(fragment, 1)
        )
        // The item count is passed on as the page number.
        fragment.loadHistory(page = totalItemsCount)
        // Marks the base listener as loading and blocks pull-to-refresh while this page is
        // fetched.
        loading = true
        fragment.binding.root.isEnabled = false
    }
}
