/*
 * Counts down to the QRIS payment expiry, ticking once per second. Each tick writes the remaining
 * time as HH:MM:SS into the countdown text view. On finish, if the fragment is still attached, the
 * text switches to the expired string and the host activity shows its timeout dialog. The binding
 * is cast to CountdownState and the activity to DepositPendingDetailActivity, so both must have
 * those types.
 */
package app.deposit.qris

import android.os.CountDownTimer
import app.ui.binding2.CountdownState
import util.runIfAttached
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.DepositPendingDetailActivity
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.qris.DepositPendingQrisFragment
import id.co.alrozo.wallet_idr.R
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

class QrisCountdownTimer(
    millisInFuture: Long,
    private val fragment: DepositPendingQrisFragment
) : CountDownTimer(millisInFuture, 1000) {

    /**
     * The expiry work is handed to runIfAttached with the fragment instead of touching the views
     * directly.
     */
    override fun onFinish() {
        runIfAttached(fragment, QrisExpiredAction(fragment))
    }

    override fun onTick(millisUntilFinished: Long) {
        val formatter = DecimalFormat("00")
        // Splits the remaining time by removing each larger unit in turn. For example, 3,725,000
        // ms gives 1 hour and leaves 125,000 ms, which gives 2 minutes and leaves 5,000 ms, or 5
        // seconds, shown as 01:02:05. Hours are not capped, and the "00" pattern only pads single
        // digits.
        val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
        val remainingMillis =
            millisUntilFinished - TimeUnit.HOURS.toMillis(hours)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(remainingMillis)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(remainingMillis - TimeUnit.MINUTES.toMillis(minutes))
        val formattedTime =
            formatter.format(hours) + ":" + formatter.format(minutes) + ":" + formatter.format(seconds)
        (fragment.binding as CountdownState)
            .countDownTimerTextView
            .text = formattedTime
    }

    /**
     * Runs once the countdown ends: it shows the expired text and calls showTimeOutDialog(false)
     * on the host activity.
     */
    private class QrisExpiredAction(
        private val fragment: DepositPendingQrisFragment
    ) : () -> Unit {

        override fun invoke() {
            (fragment.binding as CountdownState)
                .countDownTimerTextView
                .text = fragment.hostContext.resources.getString(R.string.default_expired_time)
            (fragment.activity as DepositPendingDetailActivity).showTimeOutDialog(false)
        }
    }
}
