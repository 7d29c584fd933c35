/*
 * Toasts the given message on the fragment's host context. OnPendingDetailHandler uses it when
 * loading the pending deposit fails.
 */
package app.deposit.pending

import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.notif.DepositPendingNotificationFragment
import toast.ToastHelper

class ShowFailureMessageLambda(
    private val fragment: DepositPendingNotificationFragment,
    private val message: String
) : Function0<Unit> {
    override fun invoke() {
        ToastHelper.showToast(fragment.hostContext, message, 102)
    }
}
