/*
 * A compound input view that inflates its layout into itself, binds an edit text and an error
 * label, and then applies styled XML attributes. setError switches between an error background
 * with the message shown and the normal background with the message hidden.
 */
package id.co.alrozo.usstock.kyc.ui.component

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.util.SharedHelpers
import id.co.alrozo.usstock_kyc.R
import kycbinding.KycEditTextBinding
import util.setOnSafeClickListener
import id.co.alrozo.R as AlrozoR

class KycEditText(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0){

    private val binding: KycEditTextBinding

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.custom_kyc_edit_text, this)
        // Both children are required, and construction fails with the missing view's resource name
        // if either one is absent.
        val editText = ViewBindings.findChildViewById<EditText>(this, R.id.etEditText)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.etEditText))
        val errorView = ViewBindings.findChildViewById<TextView>(this, R.id.tvError)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tvError))
        binding = KycEditTextBinding(this, editText, errorView)
        // Attributes are read by styleable index: 0 is the hint color (grayish blue if unset), 1
        // is focusable (default true), 2 is the hint, 3 is the input type (default plain text), 4
        // is the end drawable and 5 is the error message.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.KycEditText)
        typedArray.run {
            val drawableEnd = getDrawable(4)
            val errorMessage = getString(5)
            val hintColor = getColor(
                0, ContextCompat.getColor(
                    context, AlrozoR.color.grayish_blue
                ))

            // With no error attribute this passes null, which applies the normal background and
            // hides the label.
            setError(errorMessage)
            binding.editText.run {
                hint = getString(2)
                setHintTextColor(hintColor)
                setCompoundDrawablesWithIntrinsicBounds(null, null, drawableEnd, null)
                isFocusable = getBoolean(1, true)
                inputType = getInt(3, InputType.TYPE_CLASS_TEXT)
            }
            // The TypedArray is recycled only after every value has been read from it.
            recycle()
        }
    }

    fun setOnClickAction(onClick: () -> Unit)
        = editText.setOnSafeClickListener{ onClick() }

    val editText: EditText get() = binding.editText
    /**
     * Returns a fresh String of the current contents, which is empty when nothing has been typed.
     */
    val text: String get() = editText.text.toString()

    fun setError(error: String?) {
        if (error != null) {
            binding.editText.background = ContextCompat.getDrawable(context, R.drawable.bg_edit_text_error)
            binding.errorView.run {
                SharedHelpers.showView(this)
                text = error
            }
        } else {
            binding.editText.background = ContextCompat.getDrawable(context, AlrozoR.drawable.selector_input_field)
            SharedHelpers.hideView(binding.errorView)
        }
    }

    fun setText(text: CharSequence?) = editText.setText(text)
}
