/*
 * Polls the order for tradeId every 2.5 seconds over a 5-second window. When the window ends, it
 * shows the fragment's success screen if the fragment's countdownTimer is still set.
 */
package app.vallevex

import android.os.CountDownTimer
import id.co.alrozo.feature.trade.lite.ui.confirmation.ConfirmationValleVexFragment

class ConfirmationPollTimer(
    val fragment: ConfirmationValleVexFragment,
    val tradeId: String
) : CountDownTimer(5000L, 2500L) {

    override fun onTick(millisUntilFinished: Long) {
        fragment.fetchOrder(tradeId)
    }

    override fun onFinish() {
        if (fragment.countdownTimer != null) fragment.showSuccessScreen(null, null, null)
    }
}
