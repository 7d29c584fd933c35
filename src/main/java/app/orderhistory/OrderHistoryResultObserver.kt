/*
 * Applies a history trade result to the screen. A failure shows the empty state and a toast. A
 * success with status 1 replaces the kept trades and the list contents. Every branch stops the
 * swipe refresh spinner. The fragment's trades list is shared with the filter observer, which also
 * clears it; firstLoad and the saved state decide whether an empty page wipes it.
 */
package app.orderhistory

import android.os.Bundle
import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.model2.HistoryTradeResponse
import app.ui.bindings2.FragmentTrxTradeStockBinding
import id.co.alrozo.usstock.history.ui.history_trade.OrderHistoryTradeFragment
import id.co.alrozo.usstock_history.R
import kotlin.jvm.internal.Lambda
import toast.ToastHelper

class OrderHistoryResultObserver(private val fragment: OrderHistoryTradeFragment, private val savedInstanceState: Bundle?) : Lambda<Unit>(1), (ApiResult<ResponseUnifiedModel<HistoryTradeResponse>>) -> Unit {

    override fun invoke(result: ApiResult<ResponseUnifiedModel<HistoryTradeResponse>>) {
        when (result) {
            is ApiResult.Failure -> {
                (fragment.binding!! as FragmentTrxTradeStockBinding).swipe.isRefreshing = false
                fragment.setViewState("empty")
                // Falls back to the failed_load string when the failure has no message, as after a
                // dropped error or an expired session.
                ToastHelper.showToast(fragment.getHostContext(), result.message ?: fragment.getString(R.string.failed_load), 104)

            }
            is ApiResult.Success -> {
                val response = result.data
                if (response != null && response.status == 1) {
                    val orders = response.returnBody?.tradeOrders

                    if (orders.isNullOrEmpty()) {
                        // An empty page clears the kept trades only when firstLoad is false and a
                        // saved state exists; otherwise the earlier trades stay shown.
                        if (!fragment.firstLoad && savedInstanceState != null) fragment.trades.clear()

                        // tampilkan empty hanya kalau memang belum ada data
                        if(fragment.trades.size == 0) {
                            fragment.setViewState("empty")
                        } else {
                            fragment.filterAdapter.submitList(fragment.trades.toList())
                        }
                    } else {
                        // A non-empty page replaces the trades rather than appending to them, and
                        // a copy is submitted so the adapter diffs against a separate list.
                        fragment.trades.clear()
                        fragment.trades.addAll(orders)
                        fragment.filterAdapter.submitList(fragment.trades.toList())
                        fragment.setViewState("normal")
                    }
                } else {
                    //error
                    fragment.setViewState("empty")

                    ToastHelper.showToast(fragment.getHostContext(), response?.message ?: "", 104, false, 106)
                }
                (fragment.binding!! as FragmentTrxTradeStockBinding).swipe.isRefreshing = false
            }
            else -> {
                (fragment.binding!! as FragmentTrxTradeStockBinding).swipe.isRefreshing = false
            }
        }
    }
}
