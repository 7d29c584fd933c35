/*
 * Reformats an editable field after each change and reports the parsed value to a listener, in one
 * of two modes chosen by getInputMode. Currency mode strips dollar signs, commas and dots and
 * rewrites the text through CurrencyFormatter. Quantity mode removes sanitizer matches and cuts
 * digits past getDecimalPlaces. beforeTextChanged records how many characters followed the edit,
 * so afterTextChanged can report a length delta after its rewrite. Every pass ends with
 * onTextResult, and unknown modes get an empty string.
 */
package app.input.decimal

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import app.ui.common.CurrencyFormatter
import java.math.BigDecimal
import java.math.RoundingMode

class DecimalTextWatcher(
    private val listener: InputListener,
    private val sanitizer: Regex?,
) : TextWatcher {

    private var beforeLength = 0

    interface InputListener {
        fun getInputMode(): Int
        fun getDecimalPlaces(): Int
        fun onTextResult(result: String)
        fun onEditStart()
        fun onLengthDelta(delta: Int)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Counts the characters after the replaced range; for example, typing at the end of
        // "1,234" (start 5, count 0) stores 0.
        this.beforeLength = s.length - start - count
    }

    override fun afterTextChanged(s: Editable) {
        var result = ""
        // 111: currency input, 222: decimal quantity input
        when (listener.getInputMode()) {
            111 -> {
                if (s.toString().isNotEmpty()) {
                    listener.onEditStart()
                    if (sanitizer != null && sanitizer.containsMatchIn(s.toString())) {
                        val filters = s.filters
                        s.filters = arrayOfNulls<InputFilter>(0)
                        s.delete(0, 0)
                        s.insert(0, "")
                        s.filters = filters
                    }
                    // Removes every dollar sign, comma and dot, so "$1,234.50" becomes "123450",
                    // and this raw string is what onTextResult receives.
                    val rawValue = s.toString().replace("[$,.]".toRegex(), "")
                    val formatted = when {
                        rawValue.isNotEmpty() -> CurrencyFormatter.format(rawValue)
                        else -> null
                    } ?: ""

                    val filters = s.filters
                    // Input filters are removed during the rewrite so they cannot reject or trim
                    // the formatted text, then put back; the edit also makes Android call
                    // afterTextChanged again.
                    s.filters = arrayOfNulls<InputFilter>(0)
                    s.delete(0, s.length)
                    s.insert(0, formatted)
                    s.filters = filters

                    val deltaLength = try {
                         // The new length minus the characters that followed the edit; with
                         // beforeLength 0 this is the whole new length.
                         s.length - beforeLength
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        beforeLength
                    }
                    listener.onLengthDelta(deltaLength)
                    result = rawValue
                }
            }

            222 -> {
                var text = s.toString()
                if (sanitizer != null && sanitizer.containsMatchIn(text)) {
                    text = sanitizer.replace(text, "")
                    val filters = s.filters
                    s.filters = arrayOfNulls<InputFilter>(0)
                    s.delete(0, 0)
                    s.insert(0, "")
                    s.filters = filters
                }
                val leadingDot = "^\\.".toRegex()
                if (leadingDot.containsMatchIn(text)) {
                    // A leading dot is dropped from the working text, so ".5" is parsed as "5".
                    text = leadingDot.replace(text, "")
                    val filters = s.filters
                    s.filters = arrayOfNulls<InputFilter>(0)
                    s.delete(0, 1)
                    s.insert(0, "0.1")
                    s.filters = filters
                }
                if (text.isNotEmpty()) {
                    listener.onEditStart()
                    val decimalPlaces = listener.getDecimalPlaces()
                    var truncated = text
                    // The substring from the dot includes the dot, so with 2 places "1.234" gives
                    // ".234" (4 > 2) and is cut to "1.23"; with 0 places "1.5" is cut to "1".
                    if (text.contains(".") && text.substring(text.indexOf(".", 0)).length > decimalPlaces) {
                        truncated = text.substring(0, text.indexOf(".", 0) + if (decimalPlaces > 0) decimalPlaces + 1 else decimalPlaces)
                    }
                    val filters2 = s.filters
                    s.filters = arrayOfNulls<InputFilter>(0)
                    s.delete(0, s.length)
                    s.insert(0, truncated)
                    s.filters = filters2
                    result = text

                    val deltaLength = try {
                         s.length - beforeLength
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        beforeLength
                    }
                    listener.onLengthDelta(deltaLength)
                    try {
                        // The reported value is rounded toward zero at the listener's scale, so at
                        // 2 places "1.239" gives "1.23" and "1" gives "1.00"; if BigDecimal cannot
                        // parse the text, result keeps the unscaled text.
                        result = BigDecimal(text).setScale(decimalPlaces, RoundingMode.DOWN).toPlainString()
                    } catch (exception: Exception) {
                        exception.message
                        exception.printStackTrace()
                    }

                } else {
                    // An empty field reports "0" in this mode, while currency mode reports an
                    // empty string.
                    result = "0"
                }
            }
        }
        listener.onTextResult(result)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
