/*
 * Email resend countdown that ticks every second, writing the remaining milliseconds into
 * ResendTimers.emailCooldown and reporting them to countdownListener.
 */
package app.util

import android.os.CountDownTimer

class ResendCountdownTimer(
    durationMillis: Long
) : CountDownTimer(durationMillis, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        ResendTimers.emailCooldown = millisUntilFinished
        ResendTimers.countdownListener?.onProgress(millisUntilFinished)
    }

    override fun onFinish() {
        ResendTimers.emailCooldown = 0L
        ResendTimers.countdownListener?.onStarted()
    }
}
