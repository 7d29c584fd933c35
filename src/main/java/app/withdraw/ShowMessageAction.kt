/*
 * Toasts the error message of a withdrawal-check result. A result without a message, or an
 * activity without a context, shows nothing.
 */
package app.withdraw

import app.main2.ViewModelResult
import id.co.alrozo.feature.fund.wd.idr.ui.WithdrawActivity
import toast.ToastHelper
import withdraw3.WithdrawConfirmationModel as WithdrawCheckResponse

class ShowMessageAction(
    private val resultState: ViewModelResult<WithdrawCheckResponse>,
    private val activity: WithdrawActivity
) : () -> Unit {

    override fun invoke() {
        resultState.errorMessage?.let { message ->
            activity.context?.let { context ->
                ToastHelper.showToast(context, message, 102)
            }
        }
    }
}
