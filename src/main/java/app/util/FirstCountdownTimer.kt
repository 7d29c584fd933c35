/*
 * Counts down in one-second ticks, storing the remaining milliseconds in
 * ResendTimers.whatsAppCooldown and reporting them to whatsAppCallback, then resets the cooldown
 * to zero when it ends.
 */
package app.util

import android.os.CountDownTimer

class FirstCountdownTimer(totalTime: Long) : CountDownTimer(totalTime, 1000) {

    override fun onTick(l: Long) {
        ResendTimers.whatsAppCooldown = l
        ResendTimers.whatsAppCallback?.onPosition(l)
    }

    override fun onFinish() {
        ResendTimers.whatsAppCooldown = 0
        ResendTimers.whatsAppCallback?.onPlaybackStart()
    }
}
