/*
 * Drives paging of the order history list from scroll events. It records the latest scroll state
 * in fragment.lastPage and enables pull-to-refresh only at the top. Near the end of the list,
 * during a scroll, it bumps fragment.page and calls requestOrderHistory. OrderHistoryLoadObserver
 * later resets the flags set here.
 */
package order.history.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding7.PortfolioBinding
import id.co.alrozo.feature.fund.history.ui.order.order_history.list.OrderHistoryFragment

internal class OrderHistoryScrollListener(
    private val fragment: OrderHistoryFragment,
    private val binding: PortfolioBinding
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        fragment.lastPage = newState
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // The cast yields null only when no layout manager is set; another manager type would
        // throw.
        val layoutManager = binding.recyclerViewSecondary.layoutManager as LinearLayoutManager?
        layoutManager?.let { manager ->
            // Enable pull-to-refresh only while the list is scrolled to the top
            fragment.binding.swipeRefreshSecondary.isEnabled = manager.findFirstCompletelyVisibleItemPosition() == 0

            // Request the next page once the third-to-last item or a later one is reached during a scroll
            if (!fragment.isLoadingMore && !fragment.isLastPage &&
                manager.findLastCompletelyVisibleItemPosition() >= fragment.orderItems.size - 3 &&
                fragment.lastPage != RecyclerView.SCROLL_STATE_IDLE) {

                // Set before the request so further scroll callbacks skip loading until the load
                // observer clears it.
                fragment.isLastPage = true
                // The load observer's failure branch decrements this again.
                fragment.page++
                fragment.binding.progressBar.visibility = View.VISIBLE
                fragment.requestOrderHistory()
            }
        }
    }
}
