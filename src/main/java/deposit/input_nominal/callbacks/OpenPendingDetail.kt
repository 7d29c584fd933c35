/*
 * Opens the pending-deposit detail screen for a newly created deposit through the activity's
 * pendingDetailLauncher, passing the response id to DepositPendingDetailActivity's intent factory;
 * nothing is launched if the activity has no context.
 */
package deposit.input_nominal.callbacks

import id.co.alrozo.feature.wallet_idr.ui.deposit.input_nominal.DepositInputNominalActivity
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.DepositPendingDetailActivity
import app.dca.model.CreateDepositPendingResponse

class OpenPendingDetail(
    @JvmField val activity: DepositInputNominalActivity,
    @JvmField val response: CreateDepositPendingResponse
) : Function0<Unit> {
    override fun invoke() {
        val context = activity.context
        if (context != null) {
            activity.pendingDetailLauncher.launch(
                DepositPendingDetailActivity.IntentFactory.createIntent(context, response.id, true, false),
                null
            )
        }
    }
}
