/*
 * Toasts the message of a failed result. TransactionStateObserver builds it only for a Failure, so
 * the cast holds there; a null message shows nothing.
 */
package app.transaction2

import app.api4.ApiResult
import id.co.alrozo.feature.fund.history.ui.idrtransaction.IdrTransactionDetailActivity
import kotlin.jvm.internal.Lambda
import toast.ToastHelper

class ShowErrorMessageAction(val result: ApiResult<Unit>, val activity: IdrTransactionDetailActivity) :
    Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        activity.run {
            (result as ApiResult.Failure<*>).apply {
                message?.let { ToastHelper.showToast(activity, it, 102) }
            }
        }
    }
}
