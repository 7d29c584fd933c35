package formatter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Formats an IDR amount as it is typed: whole rupiah, thousands grouped with dots
 * ("1234567" becomes "1.234.567"). The callback hears when each rewrite is done.
 */
open class IdrFormatter(
    protected val editText: EditText,
    protected val callback: FormatCallback
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: return
        val formatted = format(text)
        if (formatted != text) {
            // The watcher steps aside while it rewrites, so the rewrite does not format again.
            editText.removeTextChangedListener(this)
            editText.setText(formatted)
            editText.setSelection(formatted.length)
            editText.addTextChangedListener(this)
        }
        callback.onDoneFormatting()
    }

    /** The typed text, grouped: digits only, dots every three. */
    open fun format(text: String): String = group(text.filter { it.isDigit() })

    protected fun group(digits: String): String {
        if (digits.isEmpty()) return ""
        val symbols = DecimalFormatSymbols(Locale.US).apply {
            groupingSeparator = '.'
            decimalSeparator = ','
        }
        return DecimalFormat("#,###", symbols).format(java.math.BigInteger(digits))
    }
}
