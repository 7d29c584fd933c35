/*
 * Toasts the message of a failed account-list result when it has a message and the activity has a
 * context. WithdrawStateHandler passes only ApiResult.Failure here, which the cast requires.
 */
package app.withdraw

import app.api4.ApiResult
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawListAccount
import id.co.alrozo.feature.fund.wd.idr.ui.WithdrawActivity
import toast.ToastHelper

class ErrorToastAction(
    private val resultState: ApiResult<WithdrawListAccount>,
    private val activity: WithdrawActivity
) : () -> Unit {

    override fun invoke() {
        (resultState as ApiResult.Failure).message?.let { message ->
            activity.context?.let {
                ToastHelper.showToast(it, message, 102)
            }
        }
    }
}
