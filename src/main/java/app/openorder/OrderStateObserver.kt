/*
 * Renders the open-order list from a pair of API result and market data, of which only the result
 * is read. Empty shows progress. Success with a non-null list switches between the empty
 * description and the list, then refreshes the activity. Failure with a message toasts it,
 * refreshes the activity and updates the empty view from the adapter's item count.
 */
package app.openorder

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.api4.ApiResult
import id.co.alrozo.feature.trade.pro.ui.bottom.OpenOrderFragment
import id.co.alrozo.feature.trade.pro.ui.bottom.OpenOrderFragment.Companion.updateEmptyView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import market.MarketDataResponse
import order.OpenOrderItem
import toast.ToastHelper

internal class OrderStateObserver(
    private val fragment: OpenOrderFragment
) : (Pair<ApiResult<*>, MarketDataResponse>) -> Unit {

    override fun invoke(state: Pair<ApiResult<*>, MarketDataResponse>) {
        val (apiResult, _) = state

        if (apiResult is ApiResult.Empty) {
            fragment.setProgressVisible(true)
        }

        if (apiResult is ApiResult.Success) {
            // The cast is unchecked, so elements of another type are not caught here.
            @Suppress("UNCHECKED_CAST")
            val orders = apiResult.data as List<OpenOrderItem>?
            if (orders != null) {
                try {
                    if (orders.isEmpty()) {
                        fragment.binding!!.descriptionText.visibility = View.VISIBLE
                        fragment.binding!!.recyclerView.visibility = View.GONE
                    } else {
                        fragment.binding!!.descriptionText.visibility = View.GONE
                        fragment.binding!!.recyclerView.visibility = View.VISIBLE
                        // submitList runs in a coroutine launched on Dispatchers.Main. The
                        // visibility changes apply at once, but the adapter receives the list only
                        // after this call returns.
                        fragment.lifecycleScope.launch(Dispatchers.Main) {
                            fragment.adapter.submitList(orders)
                        }
                    }
                } catch (e: Exception) {
                    fragment.binding!!.descriptionText.visibility = View.VISIBLE
                    fragment.binding!!.recyclerView.visibility = View.GONE
                }
                fragment.refreshActivity()
            }
        }

        if (apiResult is ApiResult.Failure) {
            // A Failure without a message returns here, with no toast, refresh or empty-view
            // update.
            val errorMsg = apiResult.message ?: return
            ToastHelper.showToast(fragment.requireContext(), errorMsg, 102, true)
            fragment.refreshActivity()
            fragment.updateEmptyView(fragment.adapter.itemCount)
        }
    }
}
