/*
 * Combines a label, a code input, a timer button and an error text into one verification-code
 * view. The constructor inflates the layout, checks that each required child exists and builds
 * binding. It then creates a VerificationTextWatcher bound to this view, which is attached to the
 * input only while a positive maximum length is set. The maximum length from XML goes through
 * setMaxLength, so a missing attribute (read as 0) leaves the watcher detached. setErrorView and
 * setTimer act directly on children of binding.
 */
package id.co.alrozo.core.core_common.shared_component.edittexts

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.authinput.AuthVerificationView.Adapter
import app.binding3.TimerFormBinding
import edittext.VerificationTextWatcher
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_component.button.TimerButton
import app.listeners.FlagListener
import unnamed.InputFieldStyles
import app.util.ViewFinder
import app.common.viewmodel.VerificationOption

class CustomVerificationEditText(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    /**
     * Set by setMaxLength and replaced on every call, including when the callback is null.
     */
    var lengthListener: FlagListener? = null
    var maxLength = DEFAULT_MAX_LENGTH
    val binding: TimerFormBinding
    private val timerController: VerificationTextWatcher

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.component_custom_verification_edittext, this, false)
        addView(view)

        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val clMain = ViewFinder.findChildViewById(R.id.clMain, view) as ConstraintLayout?
            ?: throw missingView(R.id.clMain)
        val etValue = ViewFinder.findChildViewById(R.id.etValue, view) as EditText?
            ?: throw missingView(R.id.etValue)
        val tbtRight = ViewFinder.findChildViewById(R.id.tbtRight, view) as TimerButton?
            ?: throw missingView(R.id.tbtRight)
        val tvInvalidCode = ViewFinder.findChildViewById(R.id.tvInvalidCode, view) as TextView?
            ?: throw missingView(R.id.tvInvalidCode)
        val tvLeftText = ViewFinder.findChildViewById(R.id.tvLeftText, view) as TextView?
            ?: throw missingView(R.id.tvLeftText)
        binding = TimerFormBinding(view as ConstraintLayout, clMain, etValue, tbtRight, tvInvalidCode, tvLeftText)
        // Created after binding because it receives this view. It must exist before setMaxLength
        // runs below.
        timerController = VerificationTextWatcher(this)

        // Styleable indices: 1 left text, 2 max length
        val a = context.obtainStyledAttributes(attrs, ViewFinder.CustomVerificationEditText)
        val leftText = a.getString(1) ?: ""
        // This local value shadows the maxLength property. The property is only updated inside
        // setMaxLength.
        val maxLength = a.getInt(2, 0)
        setLeftText(leftText)
        setMaxLength(maxLength, null)

        a.recycle()
    }

    fun setLeftText(leftText: String) {
        if (leftText.isEmpty()) binding.tvLabel.visibility = View.GONE
        else {
            binding.tvLabel.visibility = View.VISIBLE
            binding.tvLabel.text = leftText
        }
    }

    fun setLeftText(@StringRes stringId: Int) {
        // Zero clears the label text but, unlike the String overload, leaves its visibility
        // unchanged.
        if (stringId == 0) binding.tvLabel.text = ""
        else binding.tvLabel.text = resources.getString(stringId)
    }

    fun setPlaceholder(text: String) {
        binding.etInput.hint = text
    }

    fun setMaxLength(length: Int, callback: Adapter?) {
        maxLength = length
        lengthListener = callback
        // For example, length 6 installs a 6-character LengthFilter and adds the watcher. Zero or
        // a negative length only removes the watcher and does not touch the filters array.
        if (length > 0) {
            binding.etInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            binding.etInput.addTextChangedListener(timerController)
        } else {
            binding.etInput.removeTextChangedListener(timerController)
        }
    }

    fun setErrorView(errorText: String?) {
        // A null message keeps whatever text the hint view already had, but the view is still made
        // visible. Focus is cleared before the container background is marked invalid.
        errorText?.let { binding.tvHint.text = it }
        binding.etInput.clearFocus()
        InputFieldStyles.setInvalidBackground(binding.clContainer)
        binding.tvHint.visibility = View.VISIBLE
    }

    fun setText(text: String) {
        binding.etInput.setText(text)
    }

    fun getText(): String {
        return binding.etInput.text.toString()
    }

    fun setTimer(verificationOption: VerificationOption?) {
        // Forwards the option unchanged, null included, to the timer button.
        binding.tbTimer.selectResendChannel(verificationOption, 2)
    }

    companion object {
        const val DEFAULT_MAX_LENGTH = 0
    }
}
