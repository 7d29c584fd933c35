/*
 * Deferred action that shows a Failure result's message as a toast; NoInvoiceBankObserver runs it,
 * and a null message shows nothing.
 */
package app.deposit2

import app.api4.ApiResult
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationNoInvoiceActivity
import kotlin.Function0
import kotlin.jvm.internal.Lambda
import toast.ToastHelper

class NoInvoiceDepositErrorToast(
    private val result: ApiResult<*>,
    private val activity: DepositConfirmationNoInvoiceActivity
) : Lambda<Unit>(0), Function0<Unit> {

    /**
     * The cast throws if this is handed anything but a Failure.
     */
    override fun invoke() {
        (result as ApiResult.Failure).message?.let {
            ToastHelper.showToast(activity, it, 102)
        }
    }
}
