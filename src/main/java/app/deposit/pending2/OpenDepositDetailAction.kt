/*
 * Launches the deposit detail screen for one id through the activity's resultLauncher, so its
 * result returns through that launcher's callback; nothing is launched when the activity's context
 * is null.
 */
package app.deposit.pending2

import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.DepositPendingDetailActivity
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_list.DepositPendingListActivity

/** Launches the deposit detail activity. */
internal class OpenDepositDetailAction(
    private val activity: DepositPendingListActivity,
    private val depositId: String,
) : Function0<Unit> {
    override fun invoke() {
        activity.context?.let { context ->
            activity.resultLauncher.launch(
                DepositPendingDetailActivity.IntentFactory.createIntent(context, depositId, false, true),
                null,
            )
        }
    }
}
