/*
 * Shows a Failure state's message as a general error toast with code 102, and shows nothing when
 * the message is null. The state must be a Failure for the cast to succeed.
 */
package app.deposit2

import app.api4.ApiResult
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationNoInvoiceActivity
import toast.ToastHelper

class ShowErrorMessageAction(private val resultState: ApiResult<Unit>, val activity: DepositConfirmationNoInvoiceActivity) : () -> Unit {
    override fun invoke() {
        (resultState as ApiResult.Failure<Unit>).message?.let {
            ToastHelper.showGeneralError(activity, it, 102)
        }
    }
}
