/*
 * Applies each open order API result to the fragment. It stops the refresh spinner, merges
 * returned orders into the fragment's items, sets the screen state and resets the paging flags
 * that OpenOrderScrollListener reads.
 */
package app.openorder.list

import android.os.Bundle
import android.view.View
import app.api4.ApiResult
import app.order.model.OpenOrderResponse
import app.ui.binding7.SwipeListBinding
import id.co.alrozo.feature.fund.history.ui.order.open_order.list.OpenOrderFragment
import id.co.alrozo.history.R
import toast.ToastHelper

class OpenOrderStateHandler(
    private val fragment: OpenOrderFragment,
    private val arguments: Bundle?,
) : Function1<ApiResult<List<OpenOrderResponse>>, Unit> {

    override fun invoke(result: ApiResult<List<OpenOrderResponse>>) {
        when (result) {
            is ApiResult.Success -> {
                (fragment.binding as SwipeListBinding).swipeRefresh.isRefreshing = false
                if (result.data.isNullOrEmpty()) {
                    // A later load of page one with no data clears the list, so a refresh that
                    // returns nothing ends in the empty state.
                    if (!fragment.isFirstLoad && arguments != null && fragment.page <= 1)
                        fragment.items.clear()

                    if (fragment.items.isEmpty())
                        fragment.showState("empty")
                    else {
                        fragment.isLoadingMore = true
                        (fragment.binding as SwipeListBinding).progressBar.visibility = View.GONE
                        fragment.adapter.submitList(fragment.items.toMutableList())
                    }
                    // Keeps the scroll listener from requesting another page after an empty one.
                    fragment.hasNextPage = true
                } else {
                    // Lets the scroll listener request more pages again after a non-empty page.
                    fragment.hasNextPage = false
                    fragment.items += result.data
                    // A new copy is submitted each time, so the adapter never holds the same list
                    // instance as items.
                    fragment.adapter.submitList(fragment.items.toMutableList())
                    fragment.showState("normal")
                }

                fragment.isLoadingMore = false
            }

            is ApiResult.Failure -> {
                (fragment.binding as SwipeListBinding).swipeRefresh.isRefreshing = false
                fragment.showState("empty")
                ToastHelper.showToast(fragment.requireContext(), result.message ?: fragment.getString(R.string.failed_load), 104)
            }

            else -> (fragment.binding as SwipeListBinding).swipeRefresh.isRefreshing = false
        }

    }
}
