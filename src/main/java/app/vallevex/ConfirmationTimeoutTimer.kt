/*
 * Waits 5 seconds and ignores its ticks. When the time is up, it fetches the order for tradeId
 * once more and posts a BusEvent with a null payload on the shared EventBus.
 */
package app.vallevex

import android.os.CountDownTimer
import app.event.BusEvent
import app.event.EventBus
import id.co.alrozo.feature.trade.lite.ui.confirmation.ConfirmationValleVexFragment

class ConfirmationTimeoutTimer(
    val fragment: ConfirmationValleVexFragment,
    val tradeId: String
) : CountDownTimer(5000L, 1000L) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        // One final order fetch once the timeout has elapsed
        fragment.fetchOrder(tradeId)
        EventBus.getInstance().post(BusEvent(null))
    }
}
