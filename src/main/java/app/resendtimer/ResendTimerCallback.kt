/*
 * Drives a TimerButton countdown: every tick shows the time left, and finishing restores an
 * enabled button labelled resend.
 */
package app.resendtimer

import app.listeners.CountdownListener
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_component.button.TimerButton

class ResendTimerCallback(
    private val resendTimerButton: TimerButton
) : CountdownListener {
    override fun onFinish() {
        resendTimerButton.label = resendTimerButton.resources.getString(R.string.resend)
        resendTimerButton.setText(resendTimerButton.label)
        resendTimerButton.setEnabled(true)
    }

    override fun onTick(millisUntilFinished: Long) {
        // The resend_timer resource is set on every tick rather than once, so it is in place
        // before each updateTimerText call even if timerTextResId changed between ticks.
        resendTimerButton.timerTextResId = R.string.resend_timer
        TimerButton.updateTimerText(resendTimerButton, millisUntilFinished)
    }
}
