/*
 * Wraps a layout holding a label, a currency text, a value field and an optional right-side image
 * into one view, and takes its starting texts and icon from XML attributes. The constructor
 * inflates the layout, checks that each required child exists and stores them in binding. It then
 * passes the attribute values through the same public setters callers use later, so the label,
 * currency and image each start hidden when their attribute is absent. The other methods forward
 * to the value field or switch a child's visibility.
 */
package id.co.alrozo.core.core_common.shared_component.edittexts

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding3.CurrencyEditTextBinding
import id.co.alrozo.R
import app.util.ViewFinder

class CustomCurrencyEditText(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    val binding: CurrencyEditTextBinding

    init {
        // The layout is inflated with attachToRoot false and then added by hand, so its root
        // becomes this LinearLayout's only child and is the view that binding wraps.
        val view = LayoutInflater.from(context).inflate(R.layout.component_custom_currency_edittext, this, false)
        addView(view)

        // Builds the error for a child lookup that returns null. The message carries the resource
        // name, so a layout missing any of the five IDs fails during construction rather than on
        // first use.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val clMain = ViewFinder.findChildViewById(R.id.clMain, view) as ConstraintLayout?
            ?: throw missingView(R.id.clMain)
        val etValue = ViewFinder.findChildViewById(R.id.etValue, view) as EditText?
            ?: throw missingView(R.id.etValue)
        val ivRightAvatar = ViewFinder.findChildViewById(R.id.ivRightAvatar, view) as ImageView?
            ?: throw missingView(R.id.ivRightAvatar)
        val tvCurrency = ViewFinder.findChildViewById(R.id.tvCurrency, view) as TextView?
            ?: throw missingView(R.id.tvCurrency)
        val tvLabelText = ViewFinder.findChildViewById(R.id.tvLabelText, view) as TextView?
            ?: throw missingView(R.id.tvLabelText)
        binding = CurrencyEditTextBinding(view as LinearLayout, clMain, etValue, ivRightAvatar, tvCurrency, tvLabelText)

        // Styleable indices: 0 currency, 1 hint, 2 right image, 3 label
        val a = context.obtainStyledAttributes(attrs, ViewFinder.CustomCurrencyEdittext)
        // A missing attribute reads as null and becomes an empty string, which the setters below
        // treat as "hide this child". With null attrs, every value ends up empty or null.
        val label = a.getString(3) ?: ""
        val hint = a.getString(1) ?: ""
        val cet_currency = a.getString(0) ?: ""
        val iconDrawable = a.getDrawable(2)
        setLabelEditText(label)
        setHintEditText(hint)
        setCurrencyText(cet_currency)
        setRightImage(iconDrawable)

        a.recycle()
    }

    fun removeTextChangeListener(listener: TextWatcher) {
        binding.etValue.removeTextChangedListener(listener)
    }

    fun setSelectionPos(position: Int) {
        binding.etValue.setSelection(position)
    }

    /**
     * Null or empty text hides the label with GONE, so it takes no space, and any other text shows
     * it. For example, "" gives GONE and "Amount" gives VISIBLE with that text.
     */
    fun setLabelEditText(s: String?) {
        if (s.isNullOrEmpty()) {
            binding.tvLabelText.visibility = View.GONE
        } else {
            binding.tvLabelText.visibility = View.VISIBLE
            binding.tvLabelText.text = s
        }
    }

    fun setHintEditText(s: String?) {
        // Null leaves the current hint unchanged, while an empty string clears it.
        s?.let { binding.etValue.hint = it }
    }

    fun setCurrencyText(s: String?) {
        if (s.isNullOrEmpty()) {
            binding.tvCurrency.visibility = View.GONE
        } else {
            binding.tvCurrency.visibility = View.VISIBLE
            binding.tvCurrency.text = s
        }
    }

    fun setFocusListener(listener: View.OnFocusChangeListener) {
        binding.etValue.setOnFocusChangeListener(listener)
    }

    fun setInputType(inputType: Int) {
        binding.etValue.inputType = inputType
    }

    fun setRightImage(drawable: Drawable?) {
        if (drawable == null) {
            binding.ivRightAvatar.visibility = View.GONE
        } else {
            binding.ivRightAvatar.visibility = View.VISIBLE
            binding.ivRightAvatar.setImageDrawable(drawable)
        }
    }

    fun setTextChangeListener(listener: TextWatcher) {
        binding.etValue.addTextChangedListener(listener)
    }

    fun setText(text: String) {
        binding.etValue.setText(text)
    }

    /**
     * Returns the text trimmed, so " 1000 " reads as "1000". setText does not trim, so text that
     * is set and then read back can differ.
     */
    fun getText(): String {
        return binding.etValue.text.toString().trim()
    }

    fun setTextColor(color: Int) {
        binding.etValue.setTextColor(color)
    }
}
