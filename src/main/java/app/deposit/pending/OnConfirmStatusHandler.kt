/*
 * Callback that receives a ViewModelResult<String> for a confirmation. It shows progress while
 * loading and otherwise calls refreshActivity. A success with data passes ShowLoadingLambda to
 * runIfAttached, and a failure with a message passes ShowErrorMessageLambda. Because of the ==
 * true checks, a null isLoading counts as not loading and a null isSuccess falls into the failure
 * branch.
 */
package app.deposit.pending

import app.util.runIfAttached
import app.main2.ViewModelResult
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.notif.DepositPendingNotificationFragment

class OnConfirmStatusHandler(
    private val fragment: DepositPendingNotificationFragment
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        // The cast is unchecked: any object that is not a ViewModelResult throws here.
        val vmResult = result as ViewModelResult<String>

        if (vmResult.isLoading == true) {
            fragment.setProgressVisible(true)
        } else {
            fragment.refreshActivity()
        }

        if (vmResult.isSuccess == true) {
            if (vmResult.data != null) {
                fragment.runIfAttached(ShowLoadingLambda(fragment))
            }
        } else {
            vmResult.errorMessage?.let { error ->
                fragment.runIfAttached(ShowErrorMessageLambda(fragment, error))
            }
        }
    }
}
