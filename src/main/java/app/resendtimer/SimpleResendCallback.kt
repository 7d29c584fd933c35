/*
 * Forwards buffered milliseconds to the TimerButton's timer text. When buffering starts, it
 * relabels the button as resend and enables it.
 */
package app.resendtimer

import app.listeners.BufferingListener
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_component.button.TimerButton

class SimpleResendCallback(
    private val resendTimerButton: TimerButton
) : BufferingListener {

    override fun onBufferProgress(bufferedMillis: Long) {
        TimerButton.updateTimerText(resendTimerButton, bufferedMillis)
    }

    /**
     * The resource string is stored in label first, and setText then shows that same value.
     */
    override fun onBufferStart() {
        resendTimerButton.label = resendTimerButton.resources.getString(R.string.resend)
        resendTimerButton.setText(resendTimerButton.label)
        resendTimerButton.setEnabled(true)
    }
}
