package formatter

import android.widget.EditText

/**
 * Formats a coin price as it is typed: the whole part grouped with dots, then a comma and at most
 * the callback's precision of decimals (no limit when the precision is below 0). A typed "." is
 * taken as the decimal comma when the text has no comma yet.
 */
class CoinPriceFormatter(editText: EditText, callback: FormatCallback) : IdrFormatter(editText, callback) {

    override fun format(text: String): String {
        var value = text
        if (!value.contains(',') && value.endsWith('.')) {
            value = value.dropLast(1) + ","
        }
        val comma = value.indexOf(',')
        if (comma < 0) return group(value.filter { it.isDigit() })
        val whole = group(value.substring(0, comma).filter { it.isDigit() }).ifEmpty { "0" }
        var decimals = value.substring(comma + 1).filter { it.isDigit() }
        val precision = callback.precision()
        if (precision == 0) return whole
        if (precision > 0 && decimals.length > precision) decimals = decimals.substring(0, precision)
        return "$whole,$decimals"
    }
}
