/*
 * Applies each transaction history result to the fragment's list, flags and screen state. A
 * success appends any new rows to items, resubmits a copy to the adapter and advances offset by
 * one. A success with no rows sets hasError when rows already exist, which stops the scroll
 * listener from paging further. Failures and any other result stop the refresh spinner and fall
 * back to the empty state, failures only when nothing is loaded yet.
 */
package history.pro

import id.co.alrozo.feature.fund.pro.ui.history_trx.HistoryTrxProFragment
import id.co.alrozo.fund_pro.R
import app.api4.ApiResult
import app.fund.views.SwipeListBinding
import app.wallet.HistoryTransaction
import toast.ToastHelper

class HistoryTrxStateObserver(private val fragment: HistoryTrxProFragment) :
    Function1<ApiResult<List<HistoryTransaction>>, Unit> {

    override fun invoke(result: ApiResult<List<HistoryTransaction>>) {
        when (result) {
            is ApiResult.Success -> {
                val binding = fragment.binding!! as SwipeListBinding
                binding.emptySwipeRefresh.isRefreshing = false
                fragment.hasError = false
                val newData = result.data
                when {
                    newData != null && newData.isNotEmpty() -> {
                        fragment.items.addAll(newData)
                        // Clear first so the adapter redraws the whole list
                        fragment.adapter.submitList(null)
                        fragment.adapter.submitList(fragment.items.toList())
                        fragment.showState("normal")
                    }
                    // Null or empty data with nothing loaded shows the empty state without setting
                    // hasError.
                    fragment.items.size == 0 -> fragment.showState("empty")
                    else -> {
                        fragment.hasError = true
                        fragment.adapter.submitList(fragment.items.toList())
                    }
                }
                // Runs for every success, including pages that brought no rows.
                fragment.offset++
            }
            is ApiResult.Failure -> {
                val binding = fragment.binding!! as SwipeListBinding
                binding.emptySwipeRefresh.isRefreshing = false
                if (fragment.items.isEmpty()) fragment.showState("empty")
                ToastHelper.showToast(
                    fragment.requireContext(),
                    result.message ?: fragment.getString(R.string.failed_load),
                    104,
                )
            }
            else -> {
                val binding = fragment.binding!! as SwipeListBinding
                binding.emptySwipeRefresh.isRefreshing = false
                fragment.showState("empty")
            }
        }
    }
}
