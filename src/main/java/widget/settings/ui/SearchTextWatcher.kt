/*
 * Filters the widget coin list as the user types in the search box. Empty text restores the full
 * coinList with only the search icon; any other text adds a clear icon, points the adapter's
 * allItems at coinList and runs CoinFilter on the trimmed query.
 */
package widget.settings.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.Filter
import id.co.alrozo.R
import id.co.alrozo.feature.widget.ui.settings.WidgetSelectCoinActivity
import widget.adapter.CoinListAdapter
import widget.databinding.SelectCoinBinding

class SearchTextWatcher(
    private val activity: WidgetSelectCoinActivity,
    private val binding: SelectCoinBinding
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null CharSequence is not treated as cleared, so it reaches the filter branch, where
        // toString gives "null".
        val isCleared = s != null && s.length == 0
        
        if (isCleared) {
            binding.searchInput.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_search_icon, 0, 0, 0)
            activity.showState("normal")
            activity.adapter?.submitList(activity.coinList)
        } else {
            binding.searchInput.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_search_icon, 0, R.drawable.ic_close_white, 0)
            activity.showState("normal")
            activity.adapter?.allItems = activity.coinList
            val adapter = activity.adapter
            if (adapter != null) {
                val filter: Filter = adapter.CoinFilter()
                // Strips leading and trailing characters up to and including the space
                filter.filter(s.toString().trim { it <= ' ' })
            }
        }
        // Set on every change, and false only when the box is empty.
        activity.isSearching = !isCleared
    }
    
    override fun afterTextChanged(s: Editable?) {}
}
