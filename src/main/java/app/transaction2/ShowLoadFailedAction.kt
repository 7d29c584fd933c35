/*
 * Toasts the localized failed_load string on the given activity. TransactionStateObserver runs it
 * for a result that is neither Empty, Success nor Failure.
 */
package app.transaction2

import id.co.alrozo.feature.fund.history.ui.idrtransaction.IdrTransactionDetailActivity
import id.co.alrozo.history.R
import kotlin.jvm.internal.Lambda
import toast.ToastHelper

class ShowLoadFailedAction(val activity: IdrTransactionDetailActivity) :
    Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        ToastHelper.showToast(
            activity,
            activity.getString(R.string.failed_load),
            104
        )
    }
}
