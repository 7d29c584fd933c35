/*
 * Shows a dismissable pay-time-out dialog with a retry button. When the retry action fires, the
 * detail activity closes through finishWithResult, using the finishDeposit flag given at
 * construction and with finishFund false. DepositPendingDetailActivity calls show only once it is
 * resumed.
 */
package id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail

import app.dialogs.DialogHelper
import app.listeners.ActionListener
import id.co.alrozo.wallet_idr.R

class TimeOutDialogCoroutine
(
    private val activity: DepositPendingDetailActivity,
    private val finishDeposit: Boolean
) {

    fun show() {
        val callback = RetryDialogCallback(activity = activity, finishDeposit = finishDeposit)
        DialogHelper.showDismissableDialog(
            activity.getString(R.string.pay_time_out_title),
            activity.getString(R.string.pay_time_out_desc),
            activity.getString(R.string.retry_deposit),
            callback,
            activity.supportFragmentManager
        )
    }

    // Holds the activity and the flag itself, so the dialog keeps no reference to the outer
    // TimeOutDialogCoroutine.
    internal class RetryDialogCallback(
        private val activity: DepositPendingDetailActivity,
        private val finishDeposit: Boolean
    ) : ActionListener {
        override fun onAction() {
            activity.finishWithResult(finishDeposit = finishDeposit, finishFund = false)
        }
    }
}
