/*
 * Reacts to a request state of type ApiResult<Unit>, the type emailState and cancelState hold.
 * Empty shows loading, Success opens the withdrawal success screen, Failure toasts its message,
 * and any other result toasts a load failure. Each settled branch dismisses loading before running
 * its follow-up through runIfNotDestroyed.
 */
package app.transaction2

import app.api4.ApiResult
import extensions.runIfNotDestroyed
import id.co.alrozo.feature.fund.history.ui.idrtransaction.IdrTransactionDetailActivity
import kotlin.jvm.internal.Lambda

class TransactionStateObserver(val activity: IdrTransactionDetailActivity) :
    Lambda<Unit>(1), Function1<ApiResult<Unit>, Unit> {

    override fun invoke(p1: ApiResult<Unit>) {
        when (p1) {
            is ApiResult.Empty -> {
                activity.showLoading(true)
            }
            is ApiResult.Success<Unit> -> {
                activity.dismissLoading()
                activity.runIfNotDestroyed(OpenWithdrawSuccessAction(activity))
            }
            is ApiResult.Failure<Unit> -> {
                activity.dismissLoading()
                activity.runIfNotDestroyed(ShowErrorMessageAction(p1, activity))
            }
            else -> {
                activity.dismissLoading()
                activity.runIfNotDestroyed(ShowLoadFailedAction(activity))
            }
        }
    }
}
