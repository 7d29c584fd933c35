/*
 * Maps an action result onto CoinTransactionActivity. Empty shows loading, and Success closes the
 * screen with an OK result. Failure toasts its own message, shown as empty text when that message
 * is null. Null or any other state toasts the generic failed-load text. Every non-Empty case
 * dismisses loading first.
 */
package app.cointransaction

import app.api4.ApiResult
import id.co.alrozo.feature.fund.history.ui.cointransaction.CoinTransactionActivity
import id.co.alrozo.history.R
import toast.ToastHelper

class CoinTransactionStateHandler(val activity: CoinTransactionActivity) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val status = p1 as ApiResult<*>?
        if (status is ApiResult.Empty) {
            activity.showLoading(true)
        } else if (status is ApiResult.Success) {
            activity.dismissLoading()
            activity.setResult(-1)
            activity.finish()
        } else if (status is ApiResult.Failure) {
            activity.dismissLoading()
            val message: String? = status.message
            ToastHelper.showToast(activity, message ?: "", 104)
        } else {
            activity.dismissLoading()
            val failedLoad: String = activity.getString(R.string.failed_load)
            ToastHelper.showToast(activity, failedLoad, 104)
        }
    }
}
