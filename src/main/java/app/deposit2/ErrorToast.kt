/*
 * Deferred action that shows a Failure result's message as a toast on the deposit confirmation
 * screen.
 */
package app.deposit2

import app.api4.ApiResult
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationActivity
import kotlin.Function0
import kotlin.jvm.internal.Lambda
import toast.ToastHelper

class ErrorToast(
    private val result: ApiResult<*>,
    private val activity: DepositConfirmationActivity
) : Lambda<Unit>(0), Function0<Unit> {

    /**
     * Expects a Failure result, as StateObserver passes it; a null message shows no toast.
     */
    override fun invoke() {
        (result as ApiResult.Failure).message?.let {
            ToastHelper.showToast(activity, it, 102)
        }
    }
}
