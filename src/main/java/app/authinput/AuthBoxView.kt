/*
 * Shows a PIN entry of variable length with an icon, label and warning box, set up from a
 * SimpleError. bind sizes the pinView from the error's code and stores its callback, so that
 * AuthTextWatcher can report input through this view. It then tries to raise the soft keyboard.
 * The watcher reads maxLength and listener from this view and calls clip when several characters
 * arrive at once. setFailedView turns the line red until the watcher resets it.
 */
package app.authinput

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.binding3.PinBinding
import app.common.viewmodel.VerificationOption
import box.data.BoxBodyData
import box.data.BoxFooterData
import box.data.BoxHeaderData
import box.data.CustomBoxData
import error.ErrorInfo
import error.SimpleError
import id.co.alrozo.R

class AuthBoxView(context: Context) : AuthView(context, null, 0) {
    val binding = PinBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Number of PIN cells; bind replaces it with the SimpleError's code, and AuthTextWatcher
     * compares against it to decide when the entry is complete.
     */
    var maxLength = 6
    var listener: ErrorInfo.ErrorCallback? = null

    override fun clear() = with(binding) {
        pinView.setText("")
    }

    override fun bind(data: ErrorInfo?, option: VerificationOption?) = with(binding) {
        if(data is SimpleError) {
            pinView.setLineColor(ContextCompat.getColorStateList(context, R.color.authbox_component_outline))
            maxLength = data.code
            listener = data.callback
            icon.setImageResource(data.flags)
            label.text = data.message
            pinView.setItemCount(maxLength)
            // Longer codes get smaller cells and tighter spacing; for example a code of 8 gives 8
            // items sized from _30sdp with _3sdp gaps, while 6 or fewer keep the layout's sizes.
            if(maxLength > 6) {
                pinView.setItemWidth(resources.getDimension(R.dimen._30sdp).toInt())
                pinView.setItemHeight(resources.getDimension(R.dimen._30sdp).toInt())
                pinView.setItemSpacing(resources.getDimension(R.dimen._3sdp).toInt())
            }

            box.setData(CustomBoxData(
                header = BoxHeaderData(),
                body = BoxBodyData(textBody = data.title, iconStart = R.drawable.ic_attention_yellow),
                footer = BoxFooterData(0)
            ))

            pinView.addTextChangedListener(AuthTextWatcher(this@AuthBoxView))
            // If the context is not an Activity, the cast throws after the keyboard has already
            // been requested; the catch only prints the trace.
            try {
                pinView.requestFocus()
                val imm =
                    pinView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.showSoftInput(pinView, InputMethodManager.SHOW_IMPLICIT)
                (pinView.context as Activity).window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override var text: String
        get() = binding.pinView.text.toString()
        set(text) = with(binding) {
            pinView.setText(text)
        }

    override fun setFailedView(
        error: String?,
    ) = with(binding) {
        pinView.setLineColor(
            ContextCompat.getColor(
                context,
                R.color.light_button_outline_color_enable_red_border
            )
        )
    }

    override fun setWarningBoxVisibility(visible: Boolean) = with(binding) {
        box.isVisible = visible
    }

    /**
     * Replaces the primary clipboard contents with an empty plain-text clip; any failure is
     * printed and otherwise ignored.
     */
    fun clip() {
        try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("", "")
            clipboard.setPrimaryClip(clip)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
