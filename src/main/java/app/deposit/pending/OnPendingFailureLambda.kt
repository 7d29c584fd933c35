/*
 * Failure branch of OnPendingStatusHandler: toasts the Failure's message if there is one, and
 * re-enables the pay button either way. The cast requires it to be built from an
 * ApiResult.Failure.
 */
package app.deposit.pending

import app.api4.ApiResult
import app.dca.model.DepositStatusResponse
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.notif.DepositPendingNotificationFragment
import toast.ToastHelper

class OnPendingFailureLambda(
    private val result: ApiResult<DepositStatusResponse>,
    private val fragment: DepositPendingNotificationFragment
) : Function0<Unit> {
    override fun invoke() {
        (result as ApiResult.Failure).message?.let { msg ->
            ToastHelper.showToast(fragment.hostContext, msg, 102)
        }
        fragment.binding.btPay.isEnabled = true
    }
}
