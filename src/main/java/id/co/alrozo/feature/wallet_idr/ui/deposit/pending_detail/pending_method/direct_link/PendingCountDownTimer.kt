/*
 * Counts down to a deposit's expiry in one-second ticks, writing the remaining time as hh:mm:ss
 * into the fragment's expiry text. When it ends, it shows the default expired text, disables
 * paying, removes the fragment's pending timeout runnable, and asks the host
 * DepositPendingDetailActivity for its timeout dialog.
 */
package id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.direct_link

import android.annotation.SuppressLint
import android.os.CountDownTimer
import app.ui.binding2.DepositPendingBinding
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.DepositPendingDetailActivity
import id.co.alrozo.wallet_idr.R
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.concurrent.TimeUnit

class PendingCountDownTimer(l: Long, private val fragment: DepositPendingLinkFragment) :
    CountDownTimer(
        l,
        1000,
    ) {
    override fun onFinish() {
        (fragment.binding as DepositPendingBinding).tvValueExpired.text =
            fragment.mContext.resources.getString(R.string.default_expired_time)

        (fragment.binding as DepositPendingBinding).btPay.isEnabled = false

        // Removing the timeout here keeps it from firing after the deposit has already expired.
        fragment.handler.removeCallbacks(fragment.timeoutRunnable)

        (fragment.activity as DepositPendingDetailActivity).showTimeOutDialog(false)
    }

    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        val f: NumberFormat = DecimalFormat("00")
        val hour = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
        // For example, 3,725,000 ms gives hour 1, a remainder of 125,000 ms, min 2 and sec 5,
        // shown as 01:02:05; 100 hours or more print as three digits.
        val remainder = millisUntilFinished - TimeUnit.HOURS.toMillis(hour)
        val min = TimeUnit.MILLISECONDS.toMinutes(remainder)
        val sec = TimeUnit.MILLISECONDS.toSeconds(remainder - TimeUnit.MINUTES.toMillis(min))
        val formattedTime = f.format(hour) + ":" + f.format(min) + ":" + f.format(sec)
        (fragment.binding as DepositPendingBinding).tvValueExpired.text = formattedTime
    }
}
