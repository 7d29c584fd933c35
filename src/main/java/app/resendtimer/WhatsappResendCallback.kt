/*
 * Forwards download progress to a TimerButton. When a download starts, it picks the next label
 * from mode and two flags on the button, then shows that label and enables the button.
 */
package app.resendtimer

import app.listeners.DownloadListener2
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_component.button.TimerButton

class WhatsappResendCallback(
    private val resendTimerButton: TimerButton,
    private val mode: Int,
) : DownloadListener2 {

    override fun onDownloadProgress(progress: Long) {
        TimerButton.updateTimerText(resendTimerButton, progress)
    }

    override fun onDownloadStart() {
        // With mode 2 the label is always resend and neither flag is read or changed.
        if (mode == 2) {
            resendTimerButton.label = resendTimerButton.resources.getString(R.string.resend)
        } else {
            // Example: repeatWhatsapp false gives resend and setRepeatWhatsapp(true);
            // repeatWhatsapp true with resendSms false gives send_via_sms and setResendSMS(true);
            // both true gives resend.
            if (!resendTimerButton.repeatWhatsapp) {
                resendTimerButton.label = resendTimerButton.resources.getString(R.string.resend)
                resendTimerButton.setRepeatWhatsapp(true)
            } else {
                if (!resendTimerButton.resendSms) {
                    resendTimerButton.setResendSMS(true)
                    resendTimerButton.label =
                        resendTimerButton.resources.getString(R.string.send_via_sms)
                } else {
                    resendTimerButton.label = resendTimerButton.resources.getString(R.string.resend)
                }
            }
        }

        resendTimerButton.setText(resendTimerButton.label)
        resendTimerButton.setEnabled(true)
    }
}
