/*
 * Reformats an editable amount field after each edit, based on the callback's flag. With the IDR
 * flag it removes '$', ',' and '.', then rewrites the remaining digits with '.' as the thousands
 * separator. With the NONE flag it trims the text after the first '.' to the callback's maxLength.
 * beforeTextChanged stores a count that afterTextChanged later uses to compute the position it
 * passes to applyFormat. endUpdate runs at the end of every afterTextChanged, but beginUpdate runs
 * only inside one of the two flag branches.
 */
package app.util

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class AmountInputWatcher(private val callback: AmountInputCallback) : TextWatcher {
    /**
     * Set in beforeTextChanged and read in afterTextChanged, so the two callbacks must run in that
     * order for each edit.
     */
    private var removedCount: Int = 0

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Counts the characters after the edited range. For example, "12345" with start 2 and
        // count 1 gives 5 - 2 - 1 = 2.
        removedCount = s.length - start - count
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (callback.flag == "FLAG_TEXTWATCHER_IDR") {
            callback.beginUpdate()

            val originalString = s.toString()
            // Example: "1.2345" becomes "12345", which is then formatted as "12.345".
            val cleanString = originalString.replace("[$,.]".toRegex(), "")

            var formatted = ""

            if (cleanString != "") {
                try {
                    val parsed = cleanString.toDouble()
                    val symbols = DecimalFormatSymbols(Locale.US)
                    symbols.groupingSeparator = '.'
                    symbols.decimalSeparator = ','
                    // The pattern has no fraction digits, so the output is grouped whole digits
                    // only.
                    val formatter = DecimalFormat("#,###,###", symbols)
                    formatted = formatter.format(parsed)
                } catch (nfe: NumberFormatException) {
                    formatted = "0"
                } catch (nfe: NullPointerException) {
                    formatted = ""
                } catch (nfe: IndexOutOfBoundsException) {
                    formatted = "Error"
                }

            }

            val maxLength = 21
            // Output longer than 21 characters is cut to its first 21.
            if (formatted.length > maxLength) {
                formatted = formatted.substring(0, maxLength)
            }

            val filters = s.filters
            // Filters are removed during the rewrite so they cannot reject or change the formatted
            // text, then put back.
            s.filters = arrayOfNulls<InputFilter>(0)
            s.delete(0, s.length)
            s.insert(0, formatted)
            s.filters = filters

            val length = try {
                // New length minus the characters that followed the edit. For "1.234" with 2
                // characters after the edit, this gives 3.
                s.length - removedCount
            } catch (nfe: Exception) {
                removedCount
            }

            callback.applyFormat(length, s)
        } else if (callback.flag == "FLAG_TEXTWATCHER_NONE") {
            callback.beginUpdate()

            var originalString = s.toString()
            if (originalString.contains(".")) {
                val str = originalString.substring(originalString.indexOf("."))
                // A negative callback maxLength falls back to 21.
                val maxLength = if (callback.maxLength >= 0) callback.maxLength else 21
                if (str.length > maxLength) {
                    // Keeps the '.' plus maxLength characters. With maxLength 2, "12.34567"
                    // becomes "12.34". With maxLength 0 the '.' is dropped too, so "12.5" becomes
                    // "12".
                    originalString = originalString.substring(
                        0,
                        originalString.indexOf(".") + if (maxLength > 0) (maxLength + 1) else maxLength
                    )
                }
            }

            val filters = s.filters
            s.filters = arrayOfNulls<InputFilter>(0)
            s.delete(0, s.length)
            s.insert(0, originalString)
            s.filters = filters

            val length = try {
                s.length - removedCount
            } catch (nfe: Exception) {
                removedCount
            }

            callback.applyFormat(length, s)
        }

        callback.endUpdate()
    }

    /**
     * Supplies the mode flag, the decimal-length limit, the update bracket calls, and the final
     * applyFormat step.
     */
    interface AmountInputCallback {
        val flag: String
        fun beginUpdate()
        fun endUpdate()
        val maxLength: Int

        fun applyFormat(length: Int, s: Editable)
    }
}
