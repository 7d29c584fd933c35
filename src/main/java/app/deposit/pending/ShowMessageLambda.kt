/*
 * Toasts a message like the other lambdas here, but passes an extra true argument.
 * OnPaymentStatusHandler uses it for pay failures.
 */
package app.deposit.pending

import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.notif.DepositPendingNotificationFragment
import toast.ToastHelper

class ShowMessageLambda(
    private val fragment: DepositPendingNotificationFragment,
    private val message: String
) : Function0<Unit> {
    override fun invoke() {
        ToastHelper.showToast(fragment.hostContext, message, 102, true)
    }
}
