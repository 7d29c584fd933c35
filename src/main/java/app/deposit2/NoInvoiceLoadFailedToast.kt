/*
 * Deferred action that toasts the failed_to_load_page string; NoInvoiceStateObserver runs it for
 * results other than Empty, Success and Failure.
 */
package app.deposit2

import id.co.alrozo.R
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationNoInvoiceActivity
import kotlin.Function0
import kotlin.jvm.internal.Lambda
import toast.ToastHelper

class NoInvoiceLoadFailedToast(
    private val activity: DepositConfirmationNoInvoiceActivity
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        ToastHelper.showToast(activity, activity.getString(R.string.failed_to_load_page), 104)
    }
}
