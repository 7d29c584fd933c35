/*
 * Turns each history result from the view model into screen state. Success appends the page to the
 * fragment's transaction list and submits a copy to the adapter. An empty page or a failure shows
 * the empty state or a toast. Every branch first stops the refresh indicator.
 */
package history

import android.os.Bundle
import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.model2.HistoryNtaResponse
import app.ui.bindings2.SwipeRefreshListSecondBinding
import id.co.alrozo.usstock.history.ui.history_nta.HistoryNtaFragment
import id.co.alrozo.usstock_history.R
import kotlin.jvm.internal.Lambda
import toast.ToastHelper

class HistoryNtaStateObserver(private val fragment: HistoryNtaFragment, private val savedState: Bundle?) :
    Lambda<Unit>(1), Function1<ApiResult<ResponseUnifiedModel<HistoryNtaResponse>>, Unit> {
    override fun invoke(result: ApiResult<ResponseUnifiedModel<HistoryNtaResponse>>) {
        if (result is ApiResult.Success) {
            val binding = fragment.binding as SwipeRefreshListSecondBinding
            // The indicator is stopped before any branch so it does not keep spinning after an
            // error or an empty page.
            binding.nestedRefreshLayout.setRefreshing(false)
            val responseUnifiedModel = result.data?.status
            // The view model posts Success only for status 1, and a body with any other status is
            // posted as Failure.
            if (responseUnifiedModel == 1) {
                val historyNtaResponse = result.data?.returnBody
                val activities = historyNtaResponse?.list
                if (activities.isNullOrEmpty()) {
                    // On a restored screen after the first load, an empty page clears what was
                    // accumulated, so the empty state is shown instead of stale rows.
                    if (!fragment.isFirstLoad && savedState != null) {
                        fragment.trxList.clear()
                    }
                    val trxList = fragment.trxList
                    val size = trxList.size
                    // An empty page after earlier pages keeps the rows already shown, and only a
                    // list with no rows at all switches to the empty view.
                    if (size == 0) {
                        fragment.setViewState("empty")
                    } else {
                        val ntaHistoryAdapter = fragment._adapterNtaHistory
                        ntaHistoryAdapter.submitList(fragment.trxList.toMutableList())
                    }
                } else {
                    // Pages accumulate. The list is only cleared here on an empty page or by the
                    // paging observer on a fresh first load.
                    fragment.trxList.addAll(activities)
                    val ntaHistoryAdapter = fragment._adapterNtaHistory
                    // A new copy is submitted each time, so the adapter never holds the fragment's
                    // own list, which keeps changing.
                    ntaHistoryAdapter.submitList(fragment.trxList.toMutableList())
                    fragment.setViewState("normal")
                }
            } else {
                fragment.setViewState("empty")
                val context = fragment.getHostContext()
                val message = result.data?.message ?: ""
                ToastHelper.showToast(context, message, 104, false, 106)
            }
        } else if (result is ApiResult.Failure) {
            val binding = fragment.binding as SwipeRefreshListSecondBinding
            binding.nestedRefreshLayout.setRefreshing(false)
            fragment.setViewState("empty")
            val context = fragment.getHostContext()
            // A Failure with no message, such as a session expiry, falls back to the generic
            // failed-load string.
            val stringRes = result.message ?: fragment.getString(R.string.failed_load)
            ToastHelper.showToast(context, stringRes, 104)
        } else {
            // Reached for ApiResult.Empty, which loadHistory posts before each request.
            val binding = fragment.binding as SwipeRefreshListSecondBinding
            binding.nestedRefreshLayout.setRefreshing(false)
        }
    }
}
