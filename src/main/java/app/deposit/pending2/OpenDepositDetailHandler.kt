/*
 * Maps a tap on a pending deposit to opening its detail screen; deposits without an id are
 * ignored, and the launch is deferred through runIfAlive as an OpenDepositDetailAction.
 */
package app.deposit.pending2

import app.dca.model.DepositPending
import app.util.runIfAlive
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_list.DepositPendingListActivity

/**
 * Launches the deposit detail page for the tapped pending deposit.
 */
internal class OpenDepositDetailHandler(
    private val activity: DepositPendingListActivity,
) : Function1<DepositPending, Unit> {

    override fun invoke(model: DepositPending) {
        val depositId = model.id ?: return
        activity.runIfAlive(OpenDepositDetailAction(activity, depositId))
    }
}
