/*
 * When fired, dismisses the fragment's notification as succeeded (isFailed false, isSuccess true);
 * ShowSuccessDialogLambda passes it as its dialog's listener.
 */
package app.deposit.pending

import app.listeners.ActionListener
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.notif.DepositPendingNotificationFragment

class DismissPendingAction(
    private val fragment: DepositPendingNotificationFragment
) : ActionListener {
    override fun onAction() {
        fragment.dismissNotification(isFailed = false, isSuccess = true)
    }
}
