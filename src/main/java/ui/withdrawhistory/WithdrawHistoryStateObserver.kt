/*
 * Renders each withdraw-history result on the fragment, and every branch stops the swipe-refresh
 * spinner. Success merges the page into the fragment's items and advances offset. Failure and any
 * other result show the empty state, and Failure also toasts a message.
 */
package ui.withdrawhistory

import android.os.Bundle
import app.api4.ApiResult
import app.history4.HistoryTransaction
import id.co.alrozo.feature.fund.history.ui.withdraw.TrxWithdrawFragment
import id.co.alrozo.history.R
import toast.ToastHelper

class WithdrawHistoryStateObserver(
    private val fragment: TrxWithdrawFragment,
    private val bundle: Bundle?
) : (
        ApiResult<List<HistoryTransaction>>
        ) -> Unit {
    override fun invoke(result: ApiResult<List<HistoryTransaction>>) {
        when (result) {
            is ApiResult.Success -> {
                fragment.binding.swipeRefreshSecondary.isRefreshing = false
                val data = result.data

                if (data.isNullOrEmpty()) {
                    // Stale items are cleared only on a reload from the first page (offset 0 or
                    // less) after the first load, and only when a bundle was given.
                    if (!fragment.firstLoad && null != bundle && fragment.offset <= 0) {
                        fragment.items.clear()
                    }
                    // An empty page with items left keeps them on screen. Submitting null first
                    // makes the adapter drop its list, then redraw the whole copy.
                    if (fragment.items.size == 0) {
                        fragment.showState("empty")
                    } else {
                        fragment.loadingMore = true
                        fragment.historyAdapter.submitList(null)
                        fragment.historyAdapter.submitList(fragment.items.toMutableList())
                    }
                } else {
                    // Pages are appended, and the adapter receives a fresh copy instead of the
                    // shared items list.
                    fragment.items.addAll(data)
                    fragment.historyAdapter.submitList(fragment.items.toMutableList())
                    fragment.showState("normal")
                }
                // Every success, even an empty page, moves offset up by one (0 becomes 1) and ends
                // with loadingMore false.
                fragment.offset++
                fragment.loadingMore = false
            }

            is ApiResult.Failure -> {
                fragment.binding.swipeRefreshSecondary.isRefreshing = false
                fragment.showState("empty")
                val context = fragment.hostContext
                var message = result.message
                // A null message falls back to the failed_load string.
                if (message == null) {
                    message = fragment.getString(R.string.failed_load)
                }
                ToastHelper.showToast(context, message, 104)
            }

            else -> {
                fragment.binding.swipeRefreshSecondary.isRefreshing = false
                fragment.showState("empty")
            }
        }
    }
}
