/*
 * Counts down to a pending deposit's expiry in one-second ticks. When it finishes, it shows the
 * detail activity's timeout dialog, provided the fragment is still attached.
 */
package syranex

import android.os.CountDownTimer
import util.runIfAttached
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.DepositPendingDetailActivity
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.retail.DepositPendingRetailFragment

class ExpiryCountdownTimer(
    millisInFuture: Long,
    private val fragment: DepositPendingRetailFragment
) : CountDownTimer(millisInFuture, 1000) {

    /**
     * Ticks do nothing; only the finish has an effect.
     */
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        // Jalankan aksi saat timer selesai
        runIfAttached(fragment, OnExpiredAction(fragment))
    }

    /**
     * Action yang dipanggil saat timer selesai.
     */
    class OnExpiredAction(
        private val fragment: DepositPendingRetailFragment
    ) : () -> Unit {
        /**
         * The host activity is cast, so the fragment must sit inside DepositPendingDetailActivity;
         * the dialog is shown with false.
         */
        override fun invoke() {
            (fragment.activity as DepositPendingDetailActivity).showTimeOutDialog(false)
        }
    }
}
