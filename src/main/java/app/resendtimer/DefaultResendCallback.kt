/*
 * Forwards playback positions to the TimerButton's timer text. When playback starts, it makes the
 * button an enabled resend button.
 */
package app.resendtimer

import app.listeners.PlaybackListener
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_component.button.TimerButton

class DefaultResendCallback(
    private val resendTimerButton: TimerButton
) : PlaybackListener {

    override fun onPosition(currentPosition: Long) {
        TimerButton.updateTimerText(resendTimerButton, currentPosition)
    }

    /**
     * The label is loaded from resources before setText, so the stored label and the shown text
     * stay the same.
     */
    override fun onPlaybackStart() {
        resendTimerButton.label = resendTimerButton.resources.getString(R.string.resend)
        resendTimerButton.setText(resendTimerButton.label)
        resendTimerButton.setEnabled(true)
    }
}
