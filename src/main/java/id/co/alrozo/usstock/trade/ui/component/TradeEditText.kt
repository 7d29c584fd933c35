/*
 * Wraps an amount input with prefix, suffix and error labels inflated from a layout, and
 * configures them once from XML attributes. The input's text size shrinks as the text grows. One
 * decimal watcher at a time is kept on the input, and setMaxDecimal replaces it. Callers read the
 * value through text, which drops commas, and show or hide the error line through setError or
 * error.
 */
package id.co.alrozo.usstock.trade.ui.component

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.util.SharedHelpers
import id.co.alrozo.trade.R
import id.co.alrozo.trade.databinding.ViewTradeEditTextBinding
import id.co.alrozo.R as AlrozoR

class TradeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Kept so that setMaxDecimal can detach the previous watcher before attaching a new one.
     */
    private var decimalWatcher: DecimalTextWatcher? = null

    private val binding =
        ViewTradeEditTextBinding.inflate(LayoutInflater.from(context), this)

    val editText get() = binding.edtBalance
    /**
     * Reading strips every comma, so "1,234.50" gives "1234.50"; writing sets the given value
     * unchanged.
     */
    var text: String
        get() = editText.text.toString().filterNot { ch -> ch == ',' }
        set(value) {
            editText.setText(value)
        }

    init {
        // When attributes are absent, the text style defaults to H1SemiBold and the decimal limit
        // to two. The typed array is recycled only at the end of init, after all reads.
        val array = context.obtainStyledAttributes(attrs, R.styleable.TradeEditText)
        val prefix = array.getString(
            R.styleable.TradeEditText_prefix
        )
        val suffix = array.getString(
            R.styleable.TradeEditText_suffix
        )
        val textStyle = array.getResourceId(
            R.styleable.TradeEditText_textStyle,
            AlrozoR.style.H1SemiBold
        )
        val initialValue = array.getString(
            R.styleable.TradeEditText_value
        )
        val maxDecimal = array.getInt(
            R.styleable.TradeEditText_maxDecimal, 2
        )

        with(editText) {
            setBackgroundColor(
                ContextCompat.getColor(context, android.R.color.transparent)
            )

            TextViewCompat.setTextAppearance(this, textStyle)

            // The initial value is set before the decimal watcher and the size listener are
            // attached, so neither of them runs on it.
            setText(initialValue)
            setMaxDecimal(maxDecimal)
            addTextChangedListener(object : TextWatcher {

                // Sizes are in sp. Up to 9 characters get 40, 18 or more get 15, and lengths
                // between get 40 minus 25 times length/18; for example, 12 characters give 40 -
                // 25*12/18 ≈ 23.3.
                override fun afterTextChanged(text: Editable?) {
                    text?.let {
                        val minimumWidth = 15f
                        val maxWidth = 40f
                        val maxLength = 18f
                        val minimumLength = 9f
                        when {
                            text.length <= minimumLength -> {
                                binding.edtBalance.textSize = maxWidth
                            }
                            text.length < maxLength -> {
                                val diff = maxWidth - minimumWidth
                                val percent = text.length.toFloat() / maxLength.toInt()
                                binding.edtBalance.textSize = maxWidth - (diff * percent)
                            }
                            else -> binding.edtBalance.textSize = minimumWidth
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }

        with(binding.tvSuffix) {
            TextViewCompat.setTextAppearance(this, AlrozoR.style.H3SemiBold)
            text = suffix
        }

        with(binding.tvPrefix) {
            TextViewCompat.setTextAppearance(this, AlrozoR.style.H3SemiBold)
            text = prefix
        }
        array.recycle()
    }

    /** The text by call, as the demo trade screen reads and writes it. */
    @JvmName("getTextValue")
    fun getText(): String = text

    /**
     * Goes through the text property, so the string is set as given, commas included.
     */
    @JvmName("setTextValue")
    fun setText(value: String) {
        text = value
    }

    /** The error shown under the field, as a property; null hides it ([setError]). */
    var error: String?
        @JvmName("errorText") get() = if (binding.tvError.visibility == View.VISIBLE) binding.tvError.text?.toString() else null
        /**
         * Assigning delegates to setError, so the property and the method stay in step.
         */
        @JvmName("assignError") set(value) = setError(value)

    /**
     * Null hides the label; any other string, even an empty one, is shown.
     */
    fun setError(error: String?) {
        binding.tvError.apply {
            this.text = error
            if (error == null) {
                SharedHelpers.hideView(this)
            } else {
                SharedHelpers.showView(this)
            }
        }
    }

    /**
     * Calling this again replaces the earlier watcher instead of stacking another one on the
     * field.
     */
    fun setMaxDecimal(maxDecimal: Int) {
        binding.edtBalance.apply {
            decimalWatcher?.let {
                removeTextChangedListener(decimalWatcher)
            }
            val watcher = DecimalTextWatcher(this, maxDecimal)
            decimalWatcher = watcher
            addTextChangedListener(watcher)
        }
    }

    /**
     * Overrides the prefix read from XML at construction.
     */
    fun setPrefix(prefix: String) {
        binding.tvPrefix.text = prefix
    }

    fun setSuffix(suffix: String) {
        binding.tvSuffix.text = suffix
    }

    /**
     * Companion Object
     */
    companion object {
        /** constant default value*/
        const val defaultIndex = 0
    }
}
