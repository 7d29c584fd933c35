/*
 * Forwards elapsed progress to the TimerButton's timer text. Once started, it restores the resend
 * label and enables the button.
 */
package app.resendtimer

import app.listeners.ProgressListener
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_component.button.TimerButton

class FallbackResendCallback(
    private val resendTimerButton: TimerButton
) : ProgressListener {

    override fun onProgress(elapsedMillis: Long) {
        TimerButton.updateTimerText(resendTimerButton, elapsedMillis)
    }

    /**
     * The label field is assigned first because setText reads it back; enabling comes last, after
     * the text is in place.
     */
    override fun onStarted() {
        resendTimerButton.label = resendTimerButton.resources.getString(R.string.resend)
        resendTimerButton.setText(resendTimerButton.label)
        resendTimerButton.setEnabled(true)
    }
}
