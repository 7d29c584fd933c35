/*
 * Filters the withdraw-method list as the search text changes. It keeps the items whose title
 * contains the query, ignoring case, and hands the result to the adapter.
 */
package app.dialogs

import android.widget.SearchView
import app.dca.model.WithdrawMethodItemModel
import app.deposit.adapter.WithdrawMethodAdapter
import java.util.Locale

class SearchFilter(val items: List<WithdrawMethodItemModel>,
                   val adapter: WithdrawMethodAdapter) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Null text leaves the shown list as it is. Empty text matches every item and so restores
        // the full list.
        newText?.let { query ->
            val filtered = ArrayList<WithdrawMethodItemModel>()
            items.forEach {
                if (it.title.lowercase(Locale.ROOT).contains(
                        query.lowercase(Locale.ROOT),
                        false
                    )
                ) {
                    filtered.add(it)
                }
            }
            adapter.submitList(filtered)
        }

        // Returning false leaves the SearchView to its default handling.
        return false
    }
}
