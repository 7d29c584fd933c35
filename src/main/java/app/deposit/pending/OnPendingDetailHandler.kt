/*
 * Handles the ViewModelResult carrying one DepositPending. Loading shows progress, and otherwise
 * refreshActivity runs. A success with data is stored in depositPending and bound into the view by
 * BindDetailsAction. A failure message goes to ShowFailureMessageLambda, and both UI steps are
 * passed through runIfAttached.
 */
package app.deposit.pending

import app.dca.model.DepositPending
import app.util.runIfAttached
import app.main2.ViewModelResult
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.notif.DepositPendingNotificationFragment

class OnPendingDetailHandler(
    private val fragment: DepositPendingNotificationFragment
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        val vmResult = result as ViewModelResult<DepositPending>

        if (vmResult.isLoading == true) {
            fragment.setProgressVisible(true)
        } else {
            fragment.refreshActivity()
        }

        if (vmResult.isSuccess == true) {
            vmResult.data?.let { pending ->
                fragment.depositPending = pending
                // For the OVO channel, the invoice creation time seeds lastPayClickTime, which
                // OnPaymentStatusHandler reads as seconds. A string that does not parse as a Long
                // sets it to null.
                if (pending.paymentChannel == "xendit_kki_ovo") {
                    pending.ovo?.let { ovo ->
                        ovo.lastTimeInvoiceCreated?.let { timeStr ->
                            fragment.lastPayClickTime = timeStr.toLongOrNull()
                        }
                    }
                }
                fragment.runIfAttached(BindDetailsAction(fragment, pending, serverTime = false))
            }
        } else {
            vmResult.errorMessage?.let { error ->
                fragment.runIfAttached(ShowFailureMessageLambda(fragment, error))
            }
        }
    }
}
