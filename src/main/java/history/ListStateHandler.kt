/*
 * Observes the open-order request and drives the fragment's list, view state and refresh spinner
 * from each result. It shares state with the fragment: fragment.orders is the backing list,
 * fragment.firstLoad marks whether any Success has been handled yet, and savedInstanceState tells
 * whether the fragment was recreated. Every outcome except Empty ends with the refresh spinner
 * stopped.
 */
package history

import android.os.Bundle
import androidx.lifecycle.Observer
import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.model2.HistoryTradeResponse
import app.ui.bindings2.SwipeRefreshFeedBinding
import id.co.alrozo.usstock.history.ui.history_openorder.OpenOrderHistoryFragment
import id.co.alrozo.usstock_history.R
import toast.ToastHelper

/**
 * Applies the open-order results to the open-order list, as OrderHistoryResultObserver does for
 * the closed trades: status 1 replaces the list, an empty result clears the orders (restored ones
 * only after the first load), and any other outcome shows the empty state.
 */
class ListStateHandler(
    private val fragment: OpenOrderHistoryFragment,
    private val savedInstanceState: Bundle?
) : Observer<ApiResult<ResponseUnifiedModel<HistoryTradeResponse>>> {

    override fun onChanged(result: ApiResult<ResponseUnifiedModel<HistoryTradeResponse>>) {
        // A hard cast, so a binding of another type throws ClassCastException.
        val binding = fragment.binding as SwipeRefreshFeedBinding
        when (result) {
            is ApiResult.Empty -> fragment.updateViewState("loading")
            is ApiResult.Failure -> {
                binding.nestedRefreshLayout.isRefreshing = false
                fragment.updateViewState("empty")
                ToastHelper.showToast(fragment.getHostContext(), result.message ?: fragment.getString(R.string.failed_load), 104)
            }
            is ApiResult.Success -> {
                val response = result.data
                // A null response or any status other than 1 takes the empty-state branch below.
                if (response != null && response.status == 1) {
                    val orders = response.returnBody?.tradeOrders
                    if (orders.isNullOrEmpty()) {
                        // The clear is skipped only on the first result of a recreated fragment,
                        // for example when firstLoad is still true and a saved state exists. Then
                        // two orders already in fragment.orders stay on screen despite an empty
                        // response.
                        if (!fragment.firstLoad || savedInstanceState == null) fragment.orders.clear()
                        if (fragment.orders.isEmpty()) {
                            fragment.updateViewState("empty")
                        } else {
                            // toList hands over a snapshot, so later clear or addAll calls on
                            // fragment.orders do not touch the submitted list.
                            fragment.presenter.submitList(fragment.orders.toList())
                        }
                    } else {
                        fragment.orders.clear()
                        fragment.orders.addAll(orders)
                        fragment.presenter.submitList(fragment.orders.toList())
                        fragment.updateViewState("normal")
                    }
                } else {
                    fragment.updateViewState("empty")
                    // Shows the server message, or an empty string when there is no response at
                    // all.
                    ToastHelper.showToast(fragment.getHostContext(), response?.message ?: "", 104, false, 106)
                }
                // This is set after every Success, so from the second response on, an empty result
                // always clears the orders.
                fragment.firstLoad = false
                binding.nestedRefreshLayout.isRefreshing = false
            }
            else -> binding.nestedRefreshLayout.isRefreshing = false
        }
    }
}
