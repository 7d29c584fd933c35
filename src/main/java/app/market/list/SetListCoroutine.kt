/*
 * Stores a new item list on the adapter and submits it by one of three paths. If a comparator and
 * sort type are already set, adapter.sort handles it, unless volume sorting meets type "NONE".
 * Otherwise the list is either submitted as copies in its given order or first sorted by
 * descending volume on a background dispatcher. Each path that submits also updates hasItems.
 */
package app.market.list

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import market.MarketResponse2
import okhttp3.internal.toImmutableList

class SetListCoroutine(
    private val adapter: MarketListContentAdapterBase,
    private val items: List<MarketResponse2>?,
    private val sortByVolume: Boolean
) {
    suspend fun run() {
        // Set before any branch, so the adapter keeps the raw list even on the early returns.
        adapter.items = items

        val sortComparator = adapter.sortComparator
        val sortType = adapter.sortType

        if (sortComparator != null && sortType != null) {
            if (sortByVolume && sortType == "NONE") {
                adapter.hasItems.value = items?.isEmpty() == true
                adapter.submitList(items?.map { it.copy() })
            } else {
                adapter.sort(items, sortComparator, sortType)
            }
            return
        }

        if (sortByVolume) {
            adapter.hasItems.postValue(items?.isEmpty() == true)
            adapter.submitList(items?.map { it.copy() })
            return
        }

        if (items != null) {
            // The sort runs on Dispatchers.Default, and the code after it resumes on the caller's
            // context.
            val sortedList = withContext(Dispatchers.Default) {
                try {
                    // Highest volume first; a blank or unparsable volume counts as Double.MIN_VALUE
                    items.sortedByDescending { marketItem ->
                        val vol = marketItem.volumeBase.takeIf { it.isNotEmpty() } ?: "0.0"
                        vol.toDoubleOrNull() ?: Double.MIN_VALUE
                    }.map { it.copy() }
                } catch (e: Exception) {
                    // Any exception during sorting falls back to submitting the list unsorted.
                    items
                }
            }
            adapter.hasItems.value = items.isEmpty()
            adapter.submitList(sortedList.toImmutableList())
        }
    }
}
