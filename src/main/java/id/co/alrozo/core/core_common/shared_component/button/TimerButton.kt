/*
 * A button that shows an idle label from its XML attributes and, during a resend countdown, shows
 * the remaining time and disables itself. The static updateTimerText formats each tick, and
 * selectResendChannel stores a resend callback that holds this button in one ResendTimers slot
 * chosen by channel. The label, timerTextResId and resendSms properties read and write the same
 * state as buttonText, timerButtonText and resendSMS under other names.
 */
package id.co.alrozo.core.core_common.shared_component.button

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.common.viewmodel.VerificationOption
import app.resendtimer.DefaultResendCallback
import app.resendtimer.FallbackResendCallback
import app.resendtimer.ResendTimerCallback
import app.resendtimer.SimpleResendCallback
import app.resendtimer.WhatsappResendCallback
import app.util.AppConstants
import app.util.ResendTimers
import id.co.alrozo.R
import java.text.SimpleDateFormat
import java.util.Date

class TimerButton : AppCompatButton {

    companion object {
        @JvmStatic
        fun updateTimerText(button: TimerButton, millisUntilFinished: Long) {
            // Zero means no format resource, so the time is shown as mm:ss; e.g. 65000 ms gives
            // "01:05". UTC stops the device's zone offset from shifting the minutes.
            if (button.timerButtonText == 0) {
                button.setText(SimpleDateFormat("mm:ss").apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(Date(millisUntilFinished)) as CharSequence)
            } else
                button.setText(
                    button.resources.getString(
                        button.timerButtonText,
                        millisUntilFinished / 1000
                    ).toString() as CharSequence
                )
            // Each tick disables the button, and this method never enables it again.
            button.isEnabled = false
        }
    }

    /**
     * The idle label, set from styleable index 0 and by setText(String).
     */
    private var buttonText = ""
    /**
     * This holds a string resource id, and 0 selects the mm:ss fallback.
     */
    var timerButtonText = 0
    var repeatWhatsapp = false
        /**
         * JvmName gives the generated setter a new name so its JVM signature does not clash with
         * the explicit setRepeatWhatsapp(Boolean); the same holds for resendSMS.
         */
        @JvmName("updateRepeatWhatsapp") set
    var resendSMS = false
        @JvmName("updateResendSMS") set

    /** The idle label (buttonText), under the name the resend callbacks use. */
    var label: String
        get() = buttonText
        set(value) { buttonText = value }

    /** The countdown format resource (timerButtonText), under the name the resend callbacks use. */
    var timerTextResId: Int
        get() = timerButtonText
        set(value) { timerButtonText = value }

    /** resendSMS under the name the WhatsApp resend callback reads. */
    val resendSms: Boolean get() = resendSMS

    fun setRepeatWhatsapp(value: Boolean) {
        repeatWhatsapp = value
    }

    fun setResendSMS(value: Boolean) {
        resendSMS = value
    }

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        android.R.attr.buttonStyle
    ) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val styleable =
            context.obtainStyledAttributes(attrs, AppConstants.timerButtonStyleable)
        // Index 1 is the countdown format resource. It defaults to R.string.timer, so after XML
        // inflation it is nonzero unless it is later set to 0.
        this.timerButtonText = styleable.getResourceId(1, R.string.timer)
        this.buttonText = styleable.getString(0) ?: ""
        setText(this.buttonText as CharSequence)
        // The TypedArray is recycled only after every read, because it must not be used once it
        // has been recycled.
        styleable.recycle()
    }

    /**
     * Unlike the CharSequence overload that updateTimerText calls, this overload also records the
     * text as the idle label.
     */
    fun setText(customText: String){
        this.buttonText = customText
        this.setText(customText as CharSequence)
    }

    // registers this button as the resend countdown callback of the given channel
    fun selectResendChannel(channel: VerificationOption?, repeat: Int){
        // A null or unlisted channel registers nothing. Each listed channel overwrites its own
        // slot's earlier callback.
        if (channel == VerificationOption.PHONE) {
            ResendTimers.phoneCallback = ResendTimerCallback(
                resendTimerButton = this
            )
        } else if (channel == VerificationOption.WHATSAPP) {
            // The repeat argument is passed on as the callback's mode.
            ResendTimers.citcallCallback = WhatsappResendCallback(
                resendTimerButton = this,
                mode = repeat
            )
        } else if (channel == VerificationOption.SMS) {
            ResendTimers.smsCallback =
                SimpleResendCallback(
                    resendTimerButton = this
                )
        } else if (channel == VerificationOption.EMAIL) {
            ResendTimers.whatsAppCallback =
                DefaultResendCallback(
                    resendTimerButton = this
                )
        } else if (channel == VerificationOption.CITCALL) {
            ResendTimers.countdownListener = FallbackResendCallback(this)
        }
    }
}
