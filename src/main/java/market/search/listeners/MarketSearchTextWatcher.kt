/*
 * Text watcher for the market search box that feeds two throttled callbacks. onTextChanged passes
 * every change, including empty text, to the first callback. afterTextChanged passes only
 * non-empty text to the second. Clearing the field therefore reaches the first callback but not
 * the second.
 */
package market.search.listeners

import android.text.Editable
import android.text.TextWatcher
import app.util.ThrottleLatestCallback

internal class MarketSearchTextWatcher(
    onTextChanged: ThrottleLatestCallback,
    onNonEmptyText: ThrottleLatestCallback
) : TextWatcher {

    private val onTextChangedCallback = onTextChanged
    private val onNonEmptyTextCallback = onNonEmptyText

    override fun afterTextChanged(editable: Editable?) {
        if (editable.toString().isNotEmpty()) {
            onNonEmptyTextCallback(editable.toString())
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChangedCallback(charSequence.toString())
    }
}
