/*
 * Counts down to a pending payment's expiry in one-second steps, writing the remaining time as
 * hours:minutes:seconds into the row's expiry text and the expired text once it reaches zero.
 */
package app.quickbuy.history2

import android.os.CountDownTimer
import id.co.alrozo.quick_buy.R
import java.util.concurrent.TimeUnit

class PendingCountDownTimer(
    millisInFuture: Long,
    val holder: PendingPaymentAdapter.PendingPaymentViewHolder
) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        holder.binding.tvValueExpired.text =
            holder.context.resources.getString(R.string.default_expired_time)
    }

    override fun onTick(millisUntilFinished: Long) {
        // Hours are not wrapped at 24, so 90061000 ms shows as 25:01:01.
        val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60

        holder.binding.tvValueExpired.text =
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }
}
