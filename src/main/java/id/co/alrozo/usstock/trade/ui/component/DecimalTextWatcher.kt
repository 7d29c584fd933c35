package id.co.alrozo.usstock.trade.ui.component

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps a trade amount field in its display form while the user types: the whole part is grouped
 * by thousands with ",", and at most [maxDecimal] digits stay after the "." (none when it is 0).
 * For example "1234567.891" with two decimals shows "1,234,567.89". TradeEditText.text strips the
 * "," again, so callers read the plain number.
 */
class DecimalTextWatcher(
    private val editText: EditText,
    private val maxDecimal: Int
) : TextWatcher {

    /** True while this watcher rewrites the text, so its own change is not handled again. */
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        val typed = s.toString()
        val formatted = format(typed)
        if (formatted == typed) return
        // The cursor keeps its distance from the end, which is where typing usually happens.
        val fromEnd = typed.length - editText.selectionEnd.coerceAtLeast(0)
        formatting = true
        editText.setText(formatted)
        editText.setSelection((formatted.length - fromEnd).coerceIn(0, formatted.length))
        formatting = false
    }

    private fun format(text: String): String {
        val plain = text.replace(",", "")
        if (plain.isEmpty()) return ""
        val dot = plain.indexOf('.')
        val whole = (if (dot >= 0) plain.substring(0, dot) else plain).filter { it.isDigit() }
        // Leading zeros go, but a lone zero stays (and "" becomes "0" before a decimal point).
        val trimmed = whole.trimStart('0').ifEmpty { if (whole.isEmpty()) "" else "0" }
        val grouped = trimmed.reversed().chunked(3).joinToString(",").reversed()
        if (dot < 0 || maxDecimal <= 0) return grouped
        val fraction = plain.substring(dot + 1).filter { it.isDigit() }.take(maxDecimal)
        return grouped.ifEmpty { "0" } + "." + fraction
    }
}
