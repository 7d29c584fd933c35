/*
 * Counts a deposit's remaining time down in one-second steps and writes it as HH:MM:SS into the
 * fragment's expiry label. On completion it marks the fragment as paying, shows the default
 * expired text and asks the host activity to show its timeout dialog.
 */
package app.deposit.pending

import android.os.CountDownTimer
import util.runIfAttached
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.DepositPendingDetailActivity
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.notif.DepositPendingNotificationFragment
import id.co.alrozo.wallet_idr.R
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.concurrent.TimeUnit

class PendingCountdownTimer(
    l: Long,
    private val fragment: DepositPendingNotificationFragment
) : CountDownTimer(l, 1000) {

    override fun onTick(l: Long) {
        val f: NumberFormat = DecimalFormat("00")
        // For example, 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds, shown as "01:02:05".
        // Hours are not wrapped at 24.
        val hour = TimeUnit.MILLISECONDS.toHours(l)
        val minute = TimeUnit.MILLISECONDS.toMinutes(l - TimeUnit.HOURS.toMillis(hour))
        val second =
            TimeUnit.MILLISECONDS.toSeconds(l - TimeUnit.HOURS.toMillis(hour) - TimeUnit.MINUTES.toMillis(minute))
        val s =
            "${f.format(hour)}:${f.format(minute)}:${f.format(second)}"
        fragment.binding!!.tvValueExpired.text = s
    }

    override fun onFinish() {
        // Nothing happens unless runIfAttached runs the block. The cast needs the host activity to
        // be a DepositPendingDetailActivity.
        runIfAttached(fragment) {
            fragment.isPaying = true
            fragment.binding!!.tvValueExpired.text =
                fragment.mContext.resources.getString(R.string.default_expired_time)
            (fragment.activity as DepositPendingDetailActivity).showTimeOutDialog(true)
        }
    }
}
