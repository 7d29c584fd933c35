/*
 * Turns each payment-status check result into feedback on the pending quick-buy detail activity.
 * Empty shows loading and Failure shows the time-out dialog. Success logs an analytics event, then
 * picks a dialog or a toast from the returned status. Dialogs are shown only through runIfAlive,
 * while the loading indicator is changed directly.
 */
package app.quickbuy

import app.analytics2.AnalyticsManager
import app.api4.ApiResult
import app.util.runIfAlive
import id.co.alrozo.feature.quick_buy.ui.payment.pending_detail.QuickBuyPendingDetailActivity
import id.co.alrozo.quick_buy.R
import quickbuy2.HistoryDetailQuickBuyResponse
import toast.ToastHelper

class OnCheckStatusResult(private val activity: QuickBuyPendingDetailActivity) : (ApiResult<HistoryDetailQuickBuyResponse>) -> Unit {
    override fun invoke(result: ApiResult<HistoryDetailQuickBuyResponse>) {
        when (result) {
            is ApiResult.Empty -> {
                activity.showLoading(true)
            }

            is ApiResult.Failure -> {
                activity.dismissLoading()
                activity.runIfAlive { activity.showTimeOutDialog() }
            }

            is ApiResult.Success -> {
                activity.dismissLoading()
                // A null body or a null status is logged as an empty string.
                AnalyticsManager.sendEvent("ma_check_status_payment_direct_buy", mapOf("ma_direct_buy_payment_status" to (result.data?.status ?: "")))
                // Only the exact strings "success" and "expired" open dialogs; any other status,
                // null included, falls through to the toast.
                when (result.data?.status) {
                    "success" -> {
                        activity.runIfAlive { activity.showSuccessDialog() }
                    }
                    "expired" -> {
                        activity.runIfAlive { activity.showTimeOutDialog() }
                    }
                    else -> {
                        ToastHelper.showToast(activity, activity.getString(R.string.funds_not_received_yet), 102)
                    }
                }
            }

            else -> {}
        }
    }
}
