/*
 * Filters the search adapter's pairs, or its favoritePairs when favoritesOnly is set, by the
 * query. It stores the result in allPairs, then on the main thread reports an empty result to the
 * listener and shows the new list.
 */
package app.click

import market.MarketResponse2
import app.util.filterListByQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.internal.toImmutableList

class SearchPairsCoroutine(
    private val favoritesOnly: Boolean,
    private val adapter: SearchResultPairsAdapter,
    private val query: String
) {
    suspend fun run() {
        val list = arrayListOf<MarketResponse2>()
        if (favoritesOnly) {
            list.addAll(adapter.favoritePairs)
        } else {
            list.addAll(adapter.pairs)
        }
        val filteredList = filterListByQuery(query, list)
        adapter.allPairs.clear()
        adapter.allPairs.addAll(filteredList.filterIsInstance<MarketResponse2>())
        // ListAdapter expects a submitted list not to change afterward, and allPairs is cleared
        // and refilled by every search.
        withContext(Dispatchers.Main) {
            if (adapter.allPairs.isEmpty()) {
                // onComplete runs before the empty list is shown.
                adapter.onItemSelectedListener.onComplete()
            }
            adapter.submitList(null) // Force flush
            adapter.submitList(adapter.allPairs.toImmutableList())
        }
    }
}
