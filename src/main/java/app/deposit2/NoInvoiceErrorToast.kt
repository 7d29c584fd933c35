/*
 * Deferred action that shows a Failure result's message as a toast; NoInvoiceStateObserver runs it
 * for failed results, and a null message shows nothing.
 */
package app.deposit2

import app.api4.ApiResult
import kotlin.Function0
import kotlin.jvm.internal.Lambda
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationNoInvoiceActivity
import toast.ToastHelper

class NoInvoiceErrorToast(
    private val result: ApiResult<*>,
    private val activity: DepositConfirmationNoInvoiceActivity
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        (result as ApiResult.Failure).message?.let {
            ToastHelper.showToast(activity, it, 102)
        }
    }
}
