/*
 * Click handler for the shown pending deposit: it sets the view model's state to Empty, then
 * passes the deposit id to repository.onItemArchived with a PendingDetailCallback that writes the
 * reply into stateLiveData.
 */
package deposit.pendingdetail.ui

import android.view.View
import app.api4.ApiResult
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.DepositPendingDetailActivity

class CancelDepositClick(
    private val activity: DepositPendingDetailActivity,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Nothing happens when no deposit is loaded or the deposit has no id.
        activity.depositPending?.id?.let { id ->
            activity.viewModel.run {
                // PendingStateObserver shows loading for Empty, so the spinner appears before the
                // request is sent.
                stateLiveData.value = ApiResult.Empty()
                repository.onItemArchived(PendingDetailCallback(this), id)
            }
        }
    }
}
