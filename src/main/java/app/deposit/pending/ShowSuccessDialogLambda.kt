/*
 * Shows the payment-success dialog for channels other than OVO once OnPaymentStatusHandler gets
 * data. The description uses the text currently in the deposit method name view, so that view must
 * already be bound. DismissPendingAction, as the listener, dismisses the notification as a
 * success. The dialog goes on the parent fragment manager.
 */
package app.deposit.pending

import app.dialogs.DialogHelper
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.notif.DepositPendingNotificationFragment
import id.co.alrozo.wallet_idr.R

class ShowSuccessDialogLambda(
    private val fragment: DepositPendingNotificationFragment
) : Function0<Unit> {
    override fun invoke() {
        DialogHelper.showSingleButtonDialog(
            title = fragment.hostContext.resources.getString(R.string.payment_success_title),
            message = fragment.hostContext.resources.getString(
                R.string.payment_success_desc,
                fragment.binding.tvDepositMethodName.text
            ),
            buttonText = fragment.hostContext.resources.getString(R.string.close),
            listener = DismissPendingAction(fragment),
            fragmentManager = fragment.parentFragmentManager
        )
    }
}
