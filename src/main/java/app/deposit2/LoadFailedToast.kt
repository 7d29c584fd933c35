/*
 * Deferred action that shows the failed_to_load_page string as a toast; StateObserver runs it for
 * results that are neither Empty, Success nor Failure.
 */
package app.deposit2

import id.co.alrozo.R
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationActivity
import kotlin.Function0
import kotlin.jvm.internal.Lambda
import toast.ToastHelper

class LoadFailedToast(
    private val activity: DepositConfirmationActivity
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        ToastHelper.showToast(activity, activity.getString(R.string.failed_to_load_page), 104)
    }
}
