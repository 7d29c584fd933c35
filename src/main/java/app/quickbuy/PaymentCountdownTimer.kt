/*
 * Counts down to payment expiry in one-second ticks, writing the remaining time as hh:mm:ss into
 * the detail screen's timer view. When it finishes and the activity is alive, it shows the default
 * expired text. It then resets and refetches the order detail, the same steps as a retry tap.
 */
package app.quickbuy

import android.os.CountDownTimer
import app.api4.ApiResult
import app.util.runIfAlive
import id.co.alrozo.feature.quick_buy.ui.payment.pending_detail.QuickBuyPendingDetailActivity
import id.co.alrozo.quick_buy.R
import ui.binding5.ActivityQuickBuyPendingDetailBinding
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.concurrent.TimeUnit

class PaymentCountdownTimer(
    millisInFuture: Long,
    private val activity: QuickBuyPendingDetailActivity
) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        activity.runIfAlive {
            (activity.binding as ActivityQuickBuyPendingDetailBinding).apply {
                showTimer.text = activity.context?.resources?.getString(
                    R.string.default_expired_time
                )
            }
            val viewModel = activity.pendingViewModel
            val id = activity.pendingViewModel.orderId
            viewModel.detailOrder.value = ApiResult.Empty()
            viewModel.repository.getDetailOrder(id, OnDetailOrderResult(viewModel))
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // Each part is padded to two digits. For 3725000 ms, hours are 1, minutes 62 − 60 = 2 and
        // seconds 3725 − 3720 = 5, giving "01:02:05". Hours are not capped, so 90000000 ms shows
        // 25 hours.
        val f: NumberFormat = DecimalFormat("00")
        val hour = f.format(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))
        val min = f.format(
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(
                    millisUntilFinished
                )
            )
        )
        val seconds = f.format(
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(
                    millisUntilFinished
                )
            )
        )
        val timer = "$hour:$min:$seconds"
        (activity.binding as ActivityQuickBuyPendingDetailBinding).showTimer.text = timer
    }
}
