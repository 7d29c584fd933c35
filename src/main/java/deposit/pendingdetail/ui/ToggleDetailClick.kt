/*
 * Click handler that reloads the detail. When openDeposit is true it loads by depositChannel,
 * otherwise by pendingId. Both paths feed detailLiveData and so DetailStateObserver.
 */
package deposit.pendingdetail.ui

import android.view.View
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.DepositPendingDetailActivity

class ToggleDetailClick(
    private val activity: DepositPendingDetailActivity,
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (activity.openDeposit) {
            activity.viewModel.loadPaymentChannel(activity.depositChannel)
        } else {
            activity.viewModel.loadDetail(activity.pendingId)
        }
    }
}
