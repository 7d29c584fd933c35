package app.deposit2

import android.os.CountDownTimer
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationActivity

/**
 * Counts down to the deposit's expiry while its confirmation is open. An expired deposit can no
 * longer be confirmed, so the screen closes when the time is up (at once when it already was),
 * back to the pending deposit, which shows the timeout itself.
 */
class PaymentTimeoutTimer(
    millisInFuture: Long,
    private val activity: DepositConfirmationActivity
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        if (!activity.isFinishing) {
            activity.finish()
        }
    }
}
