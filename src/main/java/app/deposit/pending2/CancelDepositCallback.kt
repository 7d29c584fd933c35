/*
 * Receives the callbacks of the cancel confirmation dialog: onStop starts the cancel request and
 * onStart does nothing. A null id skips the whole request, so no loading state is left hanging.
 */
package app.deposit.pending2

import app.listeners.LifecycleListener
import app.main2.ViewModelResult
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_list.DepositPendingListActivity

// Starts the cancel-deposit request for the given id
internal class CancelDepositCallback(
    private val activity: DepositPendingListActivity,
    private val depositId: String?,
) : LifecycleListener {
    override fun onStop() {
        val depositId = depositId
        if (depositId != null) {
            val vm = activity.viewModel
            // Loading is posted before the request so that observers see it ahead of the
            // callback's result.
            vm.cancelStateData.postValue(ViewModelResult(errorMessage = null, isLoading = true))
            vm.repository.onItemCommented(CancelRequestCallback(vm), depositId)
        }
    }

    override fun onStart() {
        // no-op
    }
}
