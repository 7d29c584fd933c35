/*
 * Observer for payment-info results. It toggles the fragment's progress state, stores successful
 * data on the fragment and binds it when the fragment is attached, or shows a toast for errors.
 */
package deposit.pending.directlink

import app.dca.model.DepositPending
import app.main2.ViewModelResult
import app.util.runIfAttached
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.direct_link.DepositDataBinder
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.direct_link.DepositPendingLinkFragment
import toast.ToastHelper

class PaymentInfoObserver(
    private val fragment: DepositPendingLinkFragment
) : (ViewModelResult<DepositPending>) -> Unit {
    override fun invoke(
        result: ViewModelResult<DepositPending>
    ) {
        // A null isLoading counts as not loading, so refreshActivity runs.
        if (result.isLoading == true) {
            fragment.setProgressVisible(true)
        } else {
            fragment.refreshActivity()
        }
        if (result.isSuccess == true) {
            // A success with null data does nothing. A null isSuccess goes to the error branch.
            result.data?.let {
                fragment.depositData = it
                fragment.runIfAttached(
                    DepositDataBinder(it, fragment)
                )
            }
        } else {
            result.errorMessage?.let { error ->
                fragment.runIfAttached {
                    ToastHelper.showToast(fragment.hostContext, error, 102)
                }
            }
        }
    }
}
