/*
 * Handles each order history result for OrderHistoryFragment by updating its item list, paging
 * flags and visible state. Data from OrderHistoryScrollListener.requestOrderHistory arrives here.
 * A non-empty page is appended to orderItems and shown. An empty page ends paging. A failure
 * either shows the empty state or steps the page number back. The isLastPage and isLoadingMore
 * flags written here are the ones the scroll listener checks before asking for another page.
 */
package order.history.ui

import android.os.Bundle
import android.view.View
import app.api4.ApiResult
import app.order.model.OrderHistoryResponse
import app.ui.binding7.PortfolioBinding
import id.co.alrozo.feature.fund.history.ui.order.order_history.list.OrderHistoryFragment
import id.co.alrozo.history.R
import toast.ToastHelper

internal class OrderHistoryLoadObserver(
    private val fragment: OrderHistoryFragment,
    private val arguments: Bundle?
) : (ApiResult<List<OrderHistoryResponse>>?) -> Unit {
    override fun invoke(data: ApiResult<List<OrderHistoryResponse>>?) {
        when (data) {
            is ApiResult.Success -> {
                val data2 = data
                portfolioBinding.swipeRefreshSecondary.isRefreshing = false
                if (data2.data.isNullOrEmpty()) {
                    // An empty first page on a later load drops the old rows. For example, after a
                    // refresh sets page to 1 and the server returns nothing, the list empties and
                    // the empty state shows.
                    if (!fragment.isInitialLoad && arguments != null && fragment.page <= 1) {
                        fragment.orderItems.clear()
                    }

                    if (fragment.orderItems.size == 0) {
                        fragment.showState("empty")
                    } else {
                        // change loadingMore to true and hide the progress bar
                        fragment.isLoadingMore = true
                        fragment.binding.progressBar.visibility = View.GONE
                        // submit a copy of the list to the adapter
                        fragment.orderHistoryAdapter.submitList(fragment.orderItems.toMutableList())
                    }

                    // An empty page means there is nothing further, so the scroll listener stops
                    // requesting.
                    fragment.isLastPage = true

                } else {
                    // set last page to false
                    fragment.isLastPage = false
                    // add new items and change the list
                    fragment.orderItems.addAll(data2.data)
                    // Submits a new copy so the adapter receives a different list instance from
                    // the mutable orderItems it was last given.
                    fragment.orderHistoryAdapter.submitList(fragment.orderItems.toMutableList())
                    fragment.showState("normal")
                }

                // Runs after both success branches, so the scroll listener may request again.
                fragment.isLoadingMore = false
            }
            is ApiResult.Failure -> {
                fragment.binding.swipeRefreshSecondary.isRefreshing = false
                fragment.binding.progressBar.visibility = View.GONE
                // Failure keeps paging open, so the same page can be requested once more.
                fragment.isLastPage = false
                if (fragment.orderItems.size == 0) {
                    fragment.showState("empty")
                } else {
                    // The scroll listener asks for the failed page again.
                    fragment.page--
                }
                // Falls back to the failed_load string resource when the result carries no
                // message.
                ToastHelper.showToast(fragment.getHostContext(), data.message ?: fragment.getString(R.string.failed_load), 104)
            }
            else -> {
                // Any other result only stops the pull-to-refresh spinner.
                fragment.binding.swipeRefreshSecondary.isRefreshing = false
            }
        }
    }

    private val portfolioBinding: PortfolioBinding get() = fragment.binding
}
