/*
 * Handles each ApiResult for the quick-buy history list and stops the pull-to-refresh spinner in
 * every branch. On success it replaces the list after a pull-to-refresh, or else appends only rows
 * whose ids are not yet shown. On failure it shows the empty state and a toast. It uses the
 * fragment's binding, adapter, scroll listener and showState.
 */
package id.co.alrozo.feature.quick_buy.ui.history.list

import app.api4.ApiResult
import app.quickbuy.history2.LoadMoreFooterTask
import id.co.alrozo.R
import kotlin.Function1
import quickbuy2.HistoryListQuickBuyResponse
import toast.ToastHelper

class QuickBuyHistoryStateHandler(
    private val fragment: QuickBuyHistoryFragment
) : Function1<ApiResult<*>, Unit> {

    override fun invoke(result: ApiResult<*>) {
        if (result is ApiResult.Success<*>) {
            // Read before the next line clears it, since it decides replace versus append.
            val wasRefreshing = fragment.binding.secondRefreshLayout.isRefreshing
            fragment.binding.secondRefreshLayout.setRefreshing(false)
            @Suppress("UNCHECKED_CAST")
            val successData: List<HistoryListQuickBuyResponse>? = result.data as List<HistoryListQuickBuyResponse>?
            if (wasRefreshing) {
                // A refresh replaces everything, even with null or empty data, and leaves the
                // shown state unchanged.
                fragment.adapter.submitList(successData?.toMutableList())
            } else {
                if (successData.isNullOrEmpty()) {
                    fragment.showState("empty")
                } else {
                    // Clearing this lets the scroll listener ask for the next page.
                    fragment.scrollListener.loading = false
                    val adapter = fragment.adapter
                    val currentList = adapter.currentList
                    // Skip items that are already shown
                    val ids = currentList.map { it.id }.toSet()
                    // Example: shown ids 1,2,3 and received 3,4 leave only 4 to append.
                    val filteredData = successData.filterNot { it.id in ids }
                    if (filteredData.isEmpty()) {
                        if (adapter.hasLoadingFooter) {
                            adapter.hasLoadingFooter = false
                            // The footer is taken as the last row, hence itemCount minus one.
                            adapter.notifyItemRemoved(adapter.itemCount - 1)
                        }
                    } else {
                        // Fresh rows go after the rows already shown.
                        val newItems = adapter.currentList + filteredData
                        adapter.submitList(newItems, LoadMoreFooterTask(adapter, 0))
                    }
                    fragment.showState("normal")
                }
            }
        } else if (result is ApiResult.Failure) {
            fragment.binding.secondRefreshLayout.setRefreshing(false)
            fragment.showState("empty")
            ToastHelper.showToast(
                context = fragment.requireContext(),
                message = result.message ?: fragment.getString(R.string.failed_to_load_page),
                104
            )
        } else {
            fragment.binding.secondRefreshLayout.setRefreshing(false)
        }
    }
}
