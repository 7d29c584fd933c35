/*
 * Keeps the search sheet in step with the typed text: the delete icon shows only while there is
 * text, and the hosted list is filtered by the lowercased query.
 */
package app.trade.marketorder

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.databinding.MarketSearchBinding
import java.util.Locale

class SearchTextWatcher(
    private val binding: MarketSearchBinding,
    private val sheet: MarketSearchBottomSheet
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        binding.ivDelete.visibility = if (s.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // If the list fragment cannot be found, only the delete icon is updated.
        val searchFragment = sheet.searchFragmentLazy ?: return
        // Locale.ROOT keeps the lowercasing the same whatever the device locale is.
        val text = s.toString().lowercase(Locale.ROOT)
        searchFragment.filterList(text)
    }
}
