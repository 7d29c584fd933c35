/*
 * Rewrites an amount field's whole text after each edit, chosen by the host's format flag:
 * "FLAG_TEXTWATCHER_IDR" strips "$", "," and "." and passes the digits to
 * AppHelper.formatIdrNumber, while "FLAG_TEXTWATCHER_NONE" keeps a plain decimal within a fraction
 * limit and a 14-digit integer part, or reverts an unparsable edit. beforeTextChanged runs first
 * and records the tail length and the last valid text. afterTextChanged then builds the new text
 * and hands it to replaceText, which keeps the cursor the same distance from the end.
 */
package amountinput

import android.text.Editable
import android.text.TextWatcher
import app.dialog3.AppHelper

class AmountTextWatcher(private val host: AmountInputHost) : TextWatcher {
    /**
     * Characters after the edited span, measured before the edit; for "1234" with start 1 and
     * count 1 it is 4 - 1 - 1 = 2.
     */
    private var removedLength = 0
    /**
     * Last text that parsed as a number and did not start with "."; an invalid edit is replaced by
     * this.
     */
    private var lastValidText = ""

    /**
     * The host supplies the flag that picks the branch and the fraction-digit limit, where a
     * negative value means 21; it also brackets each rewrite and places the cursor.
     */
    interface AmountInputHost {
        val formatFlag: String?
        val decimalLimit: Int
        fun beginEditing()
        fun endEditing()
        fun setCursorPosition(position: Int)
    }

    /**
     * Input filters are removed while the text is swapped so they cannot reject or alter the
     * rewritten value, then put back. The cursor goes to new length minus removedLength.
     */
    private fun replaceText(editable: Editable, newText: String) {
        val filters = editable.filters
        editable.filters = arrayOf()
        editable.delete(0, editable.length)
        editable.insert(0, newText)
        editable.filters = filters
        val selectionOffset = try {
            editable.length - removedLength
        } catch (e: Exception) {
            removedLength
        }
        host.setCursorPosition(selectionOffset)
    }

    override fun afterTextChanged(s: Editable) {
        when (host.formatFlag) {
            "FLAG_TEXTWATCHER_IDR" -> {
                host.beginEditing()
                val str = s.toString().replace("[\$,.]".toRegex(), "")
                var result = if (str != "") AppHelper.formatIdrNumber(str) else ""
                // The formatted result is cut to 21 characters.
                if (result.length > 21) result = result.substring(0, 21)
                replaceText(s, result)
            }
            "FLAG_TEXTWATCHER_NONE" -> {
                host.beginEditing()
                val editText = s.toString()
                // ".5" parses as a double but still counts as invalid here, because of the
                // leading-dot rule.
                var isValid = false
                try {
                    editText.toDouble()
                    isValid = !editText.startsWith(".")
                } catch (_: Exception) {}
                if (isValid || editText.isEmpty()) {
                    var trimmed = editText
                    lastValidText = editText
                    if (trimmed.contains(".")) {
                        // The count includes the dot. For "1.2345" with limit 2 it is 5, so the
                        // text is cut to index 1 + 3, which gives "1.23"; with limit 0 it is cut
                        // at the dot, which gives "1".
                        val digitsAfterDot = trimmed.substring(trimmed.indexOf(".")).length
                        val limit = host.decimalLimit.takeIf { it >= 0 } ?: 21
                        if (digitsAfterDot > limit) {
                            trimmed = trimmed.substring(
                                0,
                                trimmed.indexOf(".") + if (limit > 0) limit + 1 else limit
                            )
                        }
                    }
                    // Only the integer part is capped at 14 digits. A 15-digit integer followed by
                    // ".5" keeps its first 14 digits plus ".5".
                    val dotIndex = trimmed.indexOf(".")
                    trimmed = if (dotIndex >= 0) {
                        val intPart = trimmed.substring(0, dotIndex)
                        val decPart = trimmed.substring(dotIndex)
                        if (intPart.length > 14) {
                            trimmed.substring(0, 14) + decPart
                        } else {
                            trimmed
                        }
                    } else {
                        if (trimmed.length > 14) {
                            trimmed.substring(0, 14)
                        } else {
                            trimmed
                        }
                    }
                    replaceText(s, trimmed)
                } else {
                    // Text starting with "." clears the field; any other invalid text is reverted
                    // to the last valid value.
                    if (editText.startsWith(".")) {
                        lastValidText = ""
                    }
                    replaceText(s, lastValidText)
                }
            }
        }
        // endEditing runs for every flag, even when neither branch called beginEditing.
        host.endEditing()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        removedLength = s.length - start - count
        val editText = s.toString()
        val formatFlag = host.formatFlag
        if (formatFlag == "FLAG_TEXTWATCHER_NONE") {
            var isValid = false
            try {
                editText.toDouble()
                isValid = !editText.startsWith(".")
            } catch (_: Exception) {
            }
            if (isValid) {
                lastValidText = editText
            }
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
