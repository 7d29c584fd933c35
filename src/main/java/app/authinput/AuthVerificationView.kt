/*
 * Shows a code entry field with a resend timer and a warning box, set up from a DetailedError and
 * an optional VerificationOption. bind fills the hint, placeholder and length and wires the timer
 * button to a MultiActionClickListener. Input validity goes through Adapter to the error's
 * callback. warningBoxDefaultValue, set by setWarningBoxVisibility, decides whether later
 * showWarningBox calls have any effect.
 */
package app.authinput

import android.content.Context
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import app.binding3.VerificationBinding2
import app.common.viewmodel.VerificationOption
import app.listeners.FlagListener
import app.util.MultiActionClickListener
import app.util.ResendTimers
import app.util.setSafeClickListener
import box.data.BoxBodyData
import box.data.BoxFooterData
import box.data.BoxHeaderData
import box.data.CustomBoxData
import edittext.ClickListenerAdapter
import error.DetailedError
import error.ErrorInfo
import id.co.alrozo.R

class AuthVerificationView(context: Context) : AuthView(context, null, 0) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val binding = VerificationBinding2.inflate(LayoutInflater.from(context), this, true)
    var warningBoxDefaultValue : Boolean = true

    override fun clear() = with(binding) {
        editText.setText("")
    }


    override fun bind(data: ErrorInfo?, option: VerificationOption?) = with(binding) {
        if (data is DetailedError) {
            hint.setText(data.message)
            data.hint?.let { editText.setLeftText(it) }
            data.subtitle?.let { editText.setPlaceholder(it) }

            // The timer button shows the send_code string only while a cooldown is active for the
            // option; otherwise it is empty.
            val text = if(option != null && ResendTimers.isCooldownActive(option)) {
                resources.getString(R.string.send_code)
            } else ""

            val resendListener = MultiActionClickListener(
                9, data, option)

            editText.binding.tbTimer.setText(text)
            editText.binding.tbTimer.timerButtonText = DEFAULT_VALUE
            setSafeClickListener(editText.binding.tbTimer, ClickListenerAdapter(resendListener))

            editText.setMaxLength(data.code, Adapter(data))
            // The box starts hidden, and the two checks below show it if the error is dismissible
            // or no cooldown is running. So it stays hidden only for a non-dismissible error
            // during an active cooldown.
            binding.box.visibility = View.GONE


            binding.box.setData(CustomBoxData(
                header = BoxHeaderData(),
                body = BoxBodyData(textBody = data.title, iconStart = R.drawable.ic_attention_yellow),
                footer = BoxFooterData(DEFAULT_VALUE)
            ))

            if (data.dismissible) {
                editText.binding.tbTimer.visibility = View.GONE
                binding.box.visibility = View.VISIBLE
            }

            if (option == null || !ResendTimers.isCooldownActive(option)) {
               binding.box.visibility = View.VISIBLE
            }

            binding.editText.setTimer(option)
        }
    }

    /**
     * Does nothing when type is null. A regex, if given, limits the typed characters through
     * DigitsKeyListener. setRawInputType runs afterwards because setting a key listener also
     * replaces the input type.
     */
    override fun setKeyFilter(type: Int?, regex: String?) {
        type?.let {
            val input = binding.editText.binding.etInput
            regex?.let { digits -> input.keyListener = DigitsKeyListener.getInstance(digits) }
            input.setRawInputType(it)
        }
    }

    /**
     * Shows the box only if the last setWarningBoxVisibility call did not hide it (the flag starts
     * true); it never hides the box itself.
     */
    fun showWarningBox() = with(binding) {
        if(this@AuthVerificationView.warningBoxDefaultValue == true) {
            binding.box.visibility = View.VISIBLE
        }
    }


    override var text: String
        get() = binding.editText.getText()
        set(text) = with(binding) {
            editText.setText(text)
        }

    override fun setFailedView(
        error: String?,
    ) = with(binding){
        editText.setErrorView(error)
    }

    override fun setWarningBoxVisibility(visible: Boolean) = with(binding) {
        warningBoxDefaultValue = visible
        box.isVisible = visible
    }

    /**
     * Passes the field's FlagListener events to the error's callback with value and validity
     * unchanged; a null callback drops them.
     */
    class Adapter(private val errorInfo: ErrorInfo) : FlagListener {
        override fun onStateChanged(value: String, valid: Boolean) {
            errorInfo.callback?.onResult(value, valid)
        }

    }
}
