/*
 * Maps the remove-order ApiResult states onto MarketOrderFragment. Empty shows progress. Success
 * resets the view model's removal result, refreshes, dismisses order notifications and toasts a
 * success message. Failure refreshes and toasts the returned message. Null and other states do
 * nothing.
 */
package app.trade.marketorder

import app.api4.ApiResult
import id.co.alrozo.trade.R
import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment
import toast.ToastHelper

class OrderRemovalObserver(
    private val fragment: MarketOrderFragment
) : (ApiResult<*>?) -> Unit {

    override fun invoke(result: ApiResult<*>?) {
        when (result) {
            is ApiResult.Empty -> fragment.setProgressVisible(true)
            is ApiResult.Success<*> -> {
                // The removal result is reset first, before the refresh and the notifications are
                // handled.
                fragment.orderViewModel.resetRemoveOrderResult()
                fragment.refreshActivity()
                fragment.dismissOrderNotifications()
                ToastHelper.showToast(
                    fragment.getMainContext(),
                    fragment.getString(R.string.order_is_successfully_removed),
                    101
                )
            }
            is ApiResult.Failure -> {
                fragment.refreshActivity()
                ToastHelper.showToast(
                    fragment.getMainContext(),
                    result.message.orEmpty(),
                    102
                )
            }
            else -> {}
        }
    }
}
