/*
 * Counts down in one-second ticks, copying the remaining milliseconds into ChatTimerState and
 * passing each tick and the finish to its listener, if one is set.
 */
package app.util

import android.os.CountDownTimer

class ChatHeadTimer(millisInFuture: Long) : CountDownTimer(millisInFuture, 1000L) {
    override fun onFinish() {
        ChatTimerState.remainingMillis = 0L
        ChatTimerState.listener?.onFinished()
    }

    override fun onTick(millisUntilFinished: Long) {
        ChatTimerState.remainingMillis = millisUntilFinished
        ChatTimerState.listener?.onTick(millisUntilFinished)
    }
}
