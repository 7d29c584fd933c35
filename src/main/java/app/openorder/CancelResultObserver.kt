/*
 * Handles each result of a cancel request on the open-order screen. Empty shows the progress
 * indicator. Success calls cancelAll, refreshes the activity, toasts a message, reloads pair data
 * for the last symbol and resets the use case state. Failure toasts its message only when one is
 * present, updates the empty view from the adapter count and resets the state. Any other result
 * only refreshes the activity.
 */
package app.openorder

import app.api4.ApiResult
import id.co.alrozo.feature.trade.pro.ui.bottom.OpenOrderFragment
import id.co.alrozo.feature.trade.pro.ui.bottom.OpenOrderFragment.Companion.cancelAll
import id.co.alrozo.feature.trade.pro.ui.bottom.OpenOrderFragment.Companion.updateEmptyView
import id.co.alrozo.trade_pro.R
import toast.ToastHelper

internal class CancelResultObserver(
    private val fragment: OpenOrderFragment
) : (ApiResult<*>) -> Unit {

    override fun invoke(result: ApiResult<*>) {
        if (result is ApiResult.Empty) {
            fragment.setProgressVisible(true)
        } else if (result is ApiResult.Success) {
            fragment.cancelAll()
            fragment.refreshActivity()
            ToastHelper.showToast(
                fragment.getHostContext(),
                (result.data as String?) ?: fragment.resources
                    .getString(R.string.label_order_succesfully_removed),
                101
            )
            fragment.tradeViewModel.loadPairData(fragment.tradeViewModel.lastSymbol, false, false, true)
            fragment.openOrderViewModel.openOrderUseCase.resetState()
        } else if (result is ApiResult.Failure) {
            val errorMsg = result.message
            if (errorMsg != null) {
                ToastHelper.showToast(fragment.requireContext(), errorMsg, 102, true)
                fragment.refreshActivity()
            }
            fragment.updateEmptyView(fragment.adapter.itemCount)
            fragment.openOrderViewModel.openOrderUseCase.resetState()
        } else {
            fragment.refreshActivity()
        }
    }
}
