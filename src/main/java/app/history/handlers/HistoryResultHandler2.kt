/*
 * Applies each ApiResult of a history page request to HistoryConversionFragment. It stops the
 * pull-to-refresh spinner, appends the page's conversions to fragment.historyItems, resubmits a
 * copy to the adapter and switches the fragment between its "normal" and "empty" states.
 * Rejections and failures also show a toast. Every branch dereferences the fragment's binding with
 * !!, so this must only run while the fragment's view exists.
 */
package app.history.handlers

import android.os.Bundle
import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.ui.bindings2.SwipeRefreshListBinding
import app.model2.HistoryConversionResponse
import id.co.alrozo.usstock.history.ui.history_conversion.HistoryConversionFragment
import id.co.alrozo.usstock_history.R
import toast.ToastHelper

/**
 * Result handler for history API response.
 */
class HistoryResultHandler2(
    private val fragment: HistoryConversionFragment,
    private val bundle: Bundle?
) : (ApiResult<ResponseUnifiedModel<HistoryConversionResponse>>) -> Unit {

    override fun invoke(result: ApiResult<ResponseUnifiedModel<HistoryConversionResponse>>) {
        // Every branch turns off the refresh indicator, including Empty or any other result.
        when (result) {
            is ApiResult.Success -> {
                (fragment._binding!! as SwipeRefreshListBinding).nestedRefreshLayout.isRefreshing = false
                // A Success can still carry a status other than 1, which is handled below like a
                // rejection: empty state plus the server's message.
                if (result.data?.status == 1) {
                    val responseBody = result.data?.returnBody
                    val items = responseBody?.conversions
                    if (items.isNullOrEmpty()) {
                        // No items in this page: only clear when not yet initialized
                        if (!fragment.isInitialized && bundle != null) {
                            // Earlier pages are cleared only before the fragment is initialized
                            // and when bundle is non-null; otherwise they are kept.
                            fragment.historyItems.clear()
                        }
                        if (fragment.historyItems.isEmpty()) {
                            fragment.showState("empty")
                        } else {
                            fragment.isLoadingMore = true
                            // toList() hands the adapter a new list instance, so its diffing runs
                            // instead of seeing the same mutated historyItems.
                            fragment._adapter.submitList(fragment.historyItems.toList())
                        }
                    } else {
                        fragment.historyItems.addAll(items)
                        fragment._adapter.submitList(fragment.historyItems.toList())
                        fragment.showState("normal")
                    }
                } else {
                    val duration = 106
                    fragment.showState("empty")
                    ToastHelper.showToast(fragment.hostContext, result.data?.message ?: "", 104, duration = duration)
                }
                // Cleared after every Success so the scroll listener may request the next page.
                fragment.isLoadingMore = false
            }
            is ApiResult.Failure -> {
                (fragment._binding!! as SwipeRefreshListBinding).nestedRefreshLayout.isRefreshing = false
                fragment.showState("empty")
                // Falls back to failed_load when no message came, as after session expiry.
                ToastHelper.showToast(
                    fragment.hostContext,
                    result.message ?: fragment.getString(R.string.failed_load),
                    104
                )
            }
            else -> {
                (fragment._binding!! as SwipeRefreshListBinding).nestedRefreshLayout.isRefreshing = false
            }
        }
    }

}
