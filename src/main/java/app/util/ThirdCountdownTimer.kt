/*
 * Counts down in one-second ticks, mirroring the remaining milliseconds into
 * ResendTimers.citcallCooldown and citcallCallback, and resets the cooldown to zero when finished.
 */
package app.util

import android.os.CountDownTimer

class ThirdCountdownTimer(totalTime: Long) : CountDownTimer(totalTime, 1000) {
    override fun onTick(milliSec: Long) {
        ResendTimers.citcallCooldown = milliSec
        ResendTimers.citcallCallback?.onDownloadProgress(milliSec)
    }

    override fun onFinish() {
        ResendTimers.citcallCooldown = 0
        ResendTimers.citcallCallback?.onDownloadStart()
    }
}
