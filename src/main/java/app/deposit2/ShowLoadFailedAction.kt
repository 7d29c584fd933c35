/*
 * Shows a general error toast with the failed-to-load-page string and code 104. It is used for
 * result states that are neither Empty, Success nor Failure.
 */
package app.deposit2

import id.co.alrozo.R as Res
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationNoInvoiceActivity
import toast.ToastHelper

class ShowLoadFailedAction(private val activity: DepositConfirmationNoInvoiceActivity) : () -> Unit {
    override fun invoke() {
        ToastHelper.showGeneralError(activity, activity.getString(Res.string.failed_to_load_page), 104)
    }
}
