/*
 * Reacts to each deposit-creation result: it toggles the loading spinner, opens the
 * pending-deposit detail when data arrives, and otherwise closes the shared dialog and shows the
 * error as a toast.
 */
package deposit.input_nominal.callbacks

import app.main2.ViewModelResult
import id.co.alrozo.feature.wallet_idr.ui.deposit.input_nominal.DepositInputNominalActivity
import app.dca.model.CreateDepositPendingResponse
import util.runIfAlive

class DepositResultObserver(@JvmField val activity: DepositInputNominalActivity) :
    Function1<ViewModelResult<CreateDepositPendingResponse>, Unit> {
    override fun invoke(viewModelResult: ViewModelResult<CreateDepositPendingResponse>) {
        // Any result whose isLoading is not true, success or error, dismisses the spinner.
        if (viewModelResult.isLoading == true) activity.showLoading(true) else activity.dismissLoading()
        if (viewModelResult.isSuccess == true) {
            val data = viewModelResult.data
            if (data != null) {
                runIfAlive(
                    activity,
                    OpenPendingDetail(
                        activity,
                        data
                    )
                )
            }
        } else {
            // A failed result with a null message does nothing past the spinner step.
            val message = viewModelResult.errorMessage
            if (message != null) {
                // loadingDialog2 also hosts the deposit confirmation dialog, so an error closes it
                // before the toast appears.
                if (activity.loadingDialog2.isShowing()) {
                    activity.loadingDialog2.dismiss()
                }
                runIfAlive(
                    activity,
                    ShowDepositErrorToast(
                        activity,
                        message
                    )
                )
            }
        }
    }
}
