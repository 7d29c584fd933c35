/*
 * Observer that applies each deposit result to the fragment's paged list. It stops the refresh
 * spinner, appends or clears items, switches between the empty and normal states, and updates the
 * loadingMore and offset fields that DepositScrollListener reads to request more pages. Failures
 * also show a toast.
 */
package app.fund.deposit

import android.content.Context
import android.os.Bundle
import app.api4.ApiResult
import app.history4.HistoryTransaction
import toast.ToastHelper
import app.ui.binding7.RefreshListBinding
import id.co.alrozo.feature.fund.history.ui.deposit.TrxDepositFragment
import id.co.alrozo.history.R
import kotlin.jvm.internal.Lambda

class DepositResultObserver(
    private val fragment: TrxDepositFragment,
    private val bundle: Bundle?
) : Lambda<Unit>(1), (ApiResult<*>) -> Unit {
     override fun invoke(result: ApiResult<*>) {
        if (result is ApiResult.Success) {
            (fragment.binding!! as RefreshListBinding).swipeRefreshSecondary.setRefreshing(false);
            // Unchecked cast; a null payload is handled the same as an empty page.
            val data = result.data as List<HistoryTransaction>?
            if (data == null || data.isEmpty()) {
                // Items are cleared only when a bundle was passed and offset is 0 or less, so an
                // empty first load wipes stale rows.
                if (bundle != null) {
                    if (fragment.offset <= 0) {
                        fragment.items.clear()
                    }
                }
                if (fragment.items.size == 0) {
                    fragment.showState("empty")
                } else {
                    // With earlier rows kept, loadingMore becomes true, which stops the scroll
                    // listener from asking for more pages.
                    fragment.loadingMore = true
                    // toList gives the adapter a copy, so later edits to items do not change the
                    // list it last received.
                    fragment._adapter.submitList(fragment.items.toList())
                }
            } else {
                fragment.items.addAll(data)
                fragment._adapter.submitList(fragment.items.toList())
                fragment.showState("normal")
            }
            // offset grows by one after every successful result, empty or not.
            fragment.offset = fragment.offset + 1
            // Cleared when data arrived or the list is empty; an empty page on a non-empty list
            // leaves it true.
            if (!data.isNullOrEmpty() || fragment.items.size == 0) {
                fragment.loadingMore = false
            }
        } else if (result is ApiResult.Failure) {
            (fragment.binding!! as RefreshListBinding).swipeRefreshSecondary.setRefreshing(false);
            fragment.showState("empty")
            val context: Context = fragment.getHostContext()
            val message: String? = result.message
            // A null message falls back to the failed_load string.
            ToastHelper.showToast(
                context,
                if (message == null) fragment.getString(
                    R.string.failed_load
                ) else message, 104
            )
        } else {
            (fragment.binding!! as RefreshListBinding).swipeRefreshSecondary.setRefreshing(false);
            // Any other result state also stops the refresh and shows the empty state.
            fragment.showState("empty")
        }
    }
}
