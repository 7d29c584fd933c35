/*
 * ActionListener that, on each action, reloads the detail with the loading indicator shown and the
 * payment channel reloaded as well.
 */
package deposit.pendingdetail.ui

import app.listeners.ActionListener
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.DepositPendingDetailActivity

class RefreshCallback(
    private val activity: DepositPendingDetailActivity,
) : ActionListener {
    override fun onAction() {
        activity.reloadDetail(showLoading = true, reloadPaymentChannel = true)
    }
}
