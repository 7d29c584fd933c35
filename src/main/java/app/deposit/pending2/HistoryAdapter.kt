package app.deposit.pending2

import androidx.lifecycle.Observer
import app.main2.ViewModelResult
import app.util.runIfAlive
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_list.DepositPendingListActivity

/**
 * Observer of the cancel-deposit state: toggles loading, reloads the list on
 * success, or shows the error message.
 */
internal class HistoryAdapter(
    private val activity: DepositPendingListActivity,
) : Function1<ViewModelResult<*>, Unit>, Observer<ViewModelResult<*>> {

    /** As a LiveData observer, each state goes to [invoke]. */
    override fun onChanged(value: ViewModelResult<*>) = invoke(value)

    override fun invoke(result: ViewModelResult<*>) {
        // Loading is cleared on every non-loading result, whether success or failure.
        if (result.isLoading == true) activity.showLoading(true) else activity.dismissLoading()
        if (result.isSuccess == true) {
            // Reloads only when success carries data; CancelRequestCallback puts the response
            // message there.
            if (result.data as String? != null) {
                activity.viewModel.fetchDeposits()
            }
        } else {
            // Failures without a message show nothing.
            result.errorMessage?.let { errorMessage ->
                activity.runIfAlive(AssetDetailDialogLambda(activity, errorMessage))
            }
        }
    }
}
