package app.ui.search

import android.text.Editable
import android.text.TextWatcher
import wd.coin.adapter.CoinListAdapter

/**
 * Filters the exchange/wallet picker as the user types: the rows shown are those whose name
 * contains the text, case ignored; an empty text shows them all.
 */
class SearchFilterWatcher(private val adapter: CoinListAdapter) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val query = s?.toString().orEmpty().trim()
        val matches = if (query.isEmpty()) adapter.items
        else adapter.items.filter { it.exchangeName?.contains(query, ignoreCase = true) == true }
        adapter.filteredItems.clear()
        adapter.filteredItems.addAll(matches)
        adapter.notifyDataSetChanged()
    }
}
