/*
 * Given a tapped pending deposit, shows a yes/go-back confirmation dialog whose answer goes to
 * CancelDepositCallback, which then starts the cancel request for that deposit's id.
 */
package app.deposit.pending2

import app.dca.model.DepositPending
import app.dialogs.DialogHelper
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_list.DepositPendingListActivity
import id.co.alrozo.wallet_idr.R

/**
 * Confirmation dialog for cancelling a pending deposit.
 */
internal class CancelDepositDialog(
    private val activity: DepositPendingListActivity,
) : Function1<DepositPending, Unit> {

    override fun invoke(model: DepositPending) {
        // A deposit without an id cannot be cancelled, so no dialog is shown at all.
        val depositId = model.id ?: return

        DialogHelper.showConfirmDialog(
            activity.resources.getString(R.string.cancel_deposit_title),
            activity.resources.getString(R.string.cancel_deposit_desc),
            activity.resources.getString(R.string.yes_cancel),
            activity.resources.getString(R.string.go_back),
            CancelDepositCallback(activity, depositId),
            activity.supportFragmentManager,
        )
    }
}
