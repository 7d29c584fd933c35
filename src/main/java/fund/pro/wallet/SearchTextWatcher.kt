/*
 * Keeps the fragment's search query in step with the typed text, trimming surrounding spaces and
 * then rebuilding the coin list.
 */
package fund.pro.wallet

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.fund.pro.ui.WalletProFragment

class SearchTextWatcher(private val fragment: WalletProFragment) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        with(fragment) {
            coinAdapter
            // The query must be stored before updateCoinList runs so the update uses the new text.
            searchQuery = s.toString().trim()
            updateCoinList()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}
