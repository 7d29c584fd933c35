/*
 * Reformats an amount field as the user types, in one of two modes chosen by the callback's flag.
 * In IDR mode it strips '$', ',' and '.', parses the digits and writes them back grouped with '.',
 * e.g. 1234567 becomes 1.234.567. In plain mode it reverts to the last parseable text and trims
 * the fraction to getMaxDecimals digits. beforeTextChanged records how far the cursor sits from
 * the end, so afterTextChanged can put it back there after the rewrite.
 */
package app.trade.click

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class AmountTextWatcher(private val callback: AmountInputCallback) : TextWatcher {

    interface AmountInputCallback {
        fun getFlag(): String
        fun getMaxDecimals(): Int
        fun setCursorPosition(index: Int)
        fun beginEdit()
        fun finishEdit()
    }

    /**
     * Number of characters after the edited range, taken in beforeTextChanged. After a rewrite the
     * cursor is placed this many characters from the new end.
     */
    private var cursorOffset = 0
    /**
     * The latest plain-mode text that parsed as a Double and did not start with '.'; it is
     * restored when an edit makes the text invalid.
     */
    private var lastValidText: String? = ""

    /**
     * Input filters are removed during the delete and insert so they cannot reject or change the
     * replacement text, then put back.
     */
    private fun replaceText(editable: Editable, text: String?) {
        val savedFilters = editable.filters
        editable.filters = arrayOfNulls(0)
        editable.delete(0, editable.length)
        editable.insert(0, text)
        editable.filters = savedFilters
        val safePos = try {
            editable.length - cursorOffset
        } catch (e: Exception) { cursorOffset }
        callback.setCursorPosition(safePos)
    }

    override fun afterTextChanged(editable: Editable) {
        // Running this again on text that is already formatted gives the same text: 1.234.567
        // strips to 1234567 and formats back to 1.234.567.
        if (callback.getFlag() == "FLAG_TEXTWATCHER_IDR") {
            callback.beginEdit()
            // Commas and dots are removed along with '$', so a typed decimal part joins the
            // integer digits, e.g. 12,5 becomes 125.
            val f = editable.toString().replace("[$,.]".toRegex(), "")
            // Text that is empty after stripping leaves the field empty. A digit string that
            // cannot be parsed becomes "0".
            val result = if (f == "") "" else try {
                val value = f.toDouble()
                val dfs = DecimalFormatSymbols(Locale.US)
                dfs.setGroupingSeparator('.')
                dfs.setDecimalSeparator(',')
                DecimalFormat("#,###,###", dfs).format(value)
            } catch (e: NumberFormatException) { "0" }
            catch (e: NullPointerException) { "" }
            catch (e: IndexOutOfBoundsException) { "Error" }
            // Formatted output is capped at 21 characters.
            val text = if (result.length > 21) result.substring(0, 21) else result
            val savedFilters = editable.filters
            editable.filters = arrayOfNulls<InputFilter>(0)
            editable.delete(0, editable.length)
            editable.insert(0, text)
            editable.filters = savedFilters
            val safePos = try {
                editable.length - cursorOffset
            } catch (e: Exception) { cursorOffset }
            callback.setCursorPosition(safePos)
        } else if (callback.getFlag() == "FLAG_TEXTWATCHER_NONE") {
            callback.beginEdit()
            var text = editable.toString()
            // Valid means the text parses as a Double and text.startsWith(".", false) is false.
            val isParseable = try { text.toDouble(); !text.startsWith(".", false) } catch (e: Exception) { false }
            // An invalid non-empty edit reverts to lastValidText. A leading '.' clears that value
            // first, so typing ".5" leaves the field empty. Empty text passes through and becomes
            // the new lastValidText.
            if (!isParseable && text.isNotEmpty()) {
                if (text.startsWith(".", false)) {
                    lastValidText = ""
                }
                replaceText(editable, lastValidText)
                callback.finishEdit()
                return
            }
            lastValidText = text
            // Cut the fraction down to the allowed number of decimals.
            if (text.contains(".", false)) {
                val decimalPart = text.substring(text.indexOf(".", 0, false))
                // A negative getMaxDecimals means no set limit, and the code falls back to 21.
                val decimalLimit = if (callback.getMaxDecimals() >= 0) callback.getMaxDecimals() else 21
                if (decimalPart.length > decimalLimit) {
                    // decimalPart includes the dot. The cut keeps the dot plus decimalLimit
                    // digits, e.g. "1.23456" with limit 2 becomes "1.23". With limit 0 the dot is
                    // dropped too, so "1.5" becomes "1".
                    text = text.substring(0, text.indexOf(".", 0, false) + (if (decimalLimit > 0) decimalLimit + 1 else decimalLimit))
                }
            }
            replaceText(editable, text)
        }
        // Closes the edit that beginEdit opened in both formatting modes.
        callback.finishEdit()
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        // e.g. replacing 1 character at index 2 of "12345" gives 5 - 2 - 1 = 2 characters after
        // the edit.
        cursorOffset = charSequence.length - start - count
        val text = charSequence.toString()
        if (callback.getFlag() == "FLAG_TEXTWATCHER_NONE") {
            val isParseable = try { text.toDouble(); !text.startsWith(".", false) } catch (e: Exception) { false }
            // Only parseable text is remembered, so an edit that breaks parsing can fall back to
            // the text from just before it.
            if (isParseable) lastValidText = text
        }
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
}
