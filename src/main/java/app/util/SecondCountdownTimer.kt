/*
 * Counts down in one-second ticks, mirroring the remaining milliseconds into
 * ResendTimers.smsCooldown and smsCallback, and resets the cooldown to zero when finished.
 */
package app.util

import android.os.CountDownTimer

class SecondCountdownTimer(totalTime: Long) : CountDownTimer(totalTime, 1000) {
    override fun onTick(milliSec: Long) {
        ResendTimers.smsCooldown = milliSec
        ResendTimers.smsCallback?.onBufferProgress(milliSec)
    }

    override fun onFinish() {
        ResendTimers.smsCooldown = 0
        ResendTimers.smsCallback?.onBufferStart()
    }

}
