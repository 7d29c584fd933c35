/*
 * Counts down to a pending deposit's expiry and, once it ends while the fragment is still
 * attached, asks the hosting pending-detail activity to show its time-out dialog.
 */
package pendingdetail.direct

import android.os.CountDownTimer
import app.util.runIfAttached
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.DepositPendingDetailActivity
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.direct_transfer.DepositPendingDirectTransferFragment

internal class PendingCountdownTimer(
    millisInFuture: Long,
    private val fragment: DepositPendingDirectTransferFragment,
    ) : CountDownTimer(millisInFuture, 1000L) {

    override fun onFinish() {
        fragment.runIfAttached {
            (fragment.activity as DepositPendingDetailActivity).showTimeOutDialog(true)
        }
    }

    /**
     * Ticks each second but does nothing per tick; only the finish matters.
     */
    override fun onTick(millisUntilFinished: Long) {}

}
