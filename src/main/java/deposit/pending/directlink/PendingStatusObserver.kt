/*
 * Observer for a status result that, on success with any non-null value, finishes or navigates
 * away through finishOrNavigate with default options, and otherwise toasts the error while
 * attached.
 */
package deposit.pending.directlink

import app.main2.ViewModelResult
import app.util.runIfAttached
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.direct_link.DepositPendingLinkFragment
import toast.ToastHelper

class PendingStatusObserver(
    private val fragment: DepositPendingLinkFragment
) : (ViewModelResult<String>) -> Unit {
    override fun invoke(
        result: ViewModelResult<String>
    ) {
        if (result.isLoading == true) {
            fragment.setProgressVisible(true)
        } else {
            fragment.refreshActivity()
        }
        if (result.isSuccess == true) {
            // The status value itself is not inspected: "expire" and "settlement" both lead to the
            // same finishOrNavigate call.
            result.data?.let {
                fragment.runIfAttached {
                    DepositPendingLinkFragment.finishOrNavigate(
                        fragment
                    )
                }
            }
        } else {
            result.errorMessage?.let {
                fragment.runIfAttached {
                    ToastHelper.showToast(
                        fragment.hostContext,
                        it, 102
                    )
                }
            }
        }
    }
}
