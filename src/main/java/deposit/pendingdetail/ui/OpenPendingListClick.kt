/*
 * Click handler that marks the activity for refresh, opens DepositPendingListActivity, and then
 * calls reloadDetail with its default arguments.
 */
package deposit.pendingdetail.ui

import android.content.Intent
import android.view.View
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.DepositPendingDetailActivity
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_list.DepositPendingListActivity

class OpenPendingListClick(
    private val activity: DepositPendingDetailActivity,
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.refreshRequired = true
        // startActivity returns at once, so reloadDetail runs immediately after the launch is
        // requested.
        activity.startActivity(Intent(activity.context, DepositPendingListActivity::class.java))
        activity.reloadDetail()
    }
}
