/*
 * Shows market rows in a RecyclerView through ListAdapter, diffed by MarketItemDiffCallback, and
 * lets them be searched by id and sorted. A full list comes in through setListCoroutine or
 * updateList, which keep it in items. The filter searches items and sends its result back through
 * the same choice: sort it, or submit it as it is. sort stores the comparator and type, so each
 * later list and filter result is sorted the same way until they change. Sorting runs on
 * Dispatchers.Default and submitting on Main, in coroutines tied to lifecycleOwner.
 */
package app.market.list

import android.widget.Filter
import android.widget.Filterable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import market.MarketResponse2
import okhttp3.internal.toImmutableList
import sorting.Sorter

abstract class MarketListContentAdapterBase(val lifecycleOwner: LifecycleOwner) : ListAdapter<MarketResponse2, MarketItemViewHolder>(
        MarketItemDiffCallback
), Filterable {

    var items: List<MarketResponse2>? = null
    var sortComparator: Sorter<MarketResponse2>? = null
    var sortType: String? = null
    var onDataChanged: (() -> Unit)? = null
    var onFilterChanged: (() -> Unit)? = null

    val hasItems = MutableLiveData<Boolean>()
    val hasItemsState: MutableLiveData<Boolean> = hasItems

    override fun getFilter(): Filter = MarketListFilter()

    fun sort(
        markets: List<MarketResponse2>?,
        sortComparator: Sorter<MarketResponse2>,
        sortType: String
    ) {
        this.sortComparator = sortComparator
        this.sortType = sortType
        
        // A null list submits nothing, though the sort settings stored above are still kept.
        if (markets != null) {
            // Launched in the owner's lifecycleScope, so the sort is dropped if that scope ends
            // before it finishes.
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                val sortedList = withContext(Dispatchers.Default) {
                    try {
                        if (sortType == "NONE") {
                            // NONE orders by volumeBase from highest to lowest, and a null or
                            // non-numeric volume counts as 0.0: volumes "5", "x", "12" come out as
                            // 12, 5, x.
                            markets.sortedWith(compareBy { it.volumeBase?.toDoubleOrNull() ?: 0.0 }).asReversed().map { it.copy() }
                        } else {
                            sortComparator.sort(sortType, markets).map { it.copy() }
                        }
                    } catch (e: Exception) {
                        // Any exception from sorting falls back to the list in the order given,
                        // without copies.
                        markets
                    }
                }
                submitList(sortedList) {
                    this@MarketListContentAdapterBase.onDataChanged?.invoke()
                }
            }
        }
    }

    /**
     * Keeps [list] as [items] (what the filter searches) and shows it: sorted when a sort is set,
     * otherwise as given, then [onDataChanged]. [isFavorite] tells the favourites list from a
     * tab's list; both are kept and shown the same way.
     */
    fun setListCoroutine(list: List<MarketResponse2>?, isFavorite: Boolean) {
        items = list
        val comparator = sortComparator
        val type = sortType
        if (comparator != null && type != null) {
            sort(list, comparator, type)
        } else {
            submitList(list) {
                onDataChanged?.invoke()
            }
        }
    }

    /** Shows a list whose prices changed (a refresh or a realtime update), as [setListCoroutine]. */
    fun updateList(list: List<MarketResponse2>?, isFavorite: Boolean) = setListCoroutine(list, isFavorite)

    /**
     * Keeps items whose id, as lowercase text, contains query, so the caller must pass query
     * already lowercased. An empty query keeps every item, and null items gives null.
     */
    private suspend fun filterItems(query: String): List<MarketResponse2>? =
        withContext(Dispatchers.Default) {
            items?.filter { it.id.toString().lowercase().contains(query) }
        }

    inner class MarketListFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            // performFiltering runs on the Filter's worker thread, and runBlocking holds that
            // thread until the search ends.
            runBlocking(Dispatchers.Default) {
                val query = constraint.toString().lowercase()
                results.values = filterItems(query)
            }
            return results
        }

        override fun publishResults(
            constraint: CharSequence?,
            results: FilterResults?
        ) {
            // The result is read back as a list. hasItems on the next line becomes true only when
            // that list exists and is empty.
            val resultList = results?.values as MutableList<MarketResponse2>?
            this@MarketListContentAdapterBase.hasItems.value = resultList != null && resultList.isEmpty()

            val comparator = sortComparator
            val type = sortType
            // With a sort set, the result goes through sort, which calls onDataChanged rather than
            // onFilterChanged. Otherwise an immutable copy is submitted and onFilterChanged runs.
            if (comparator != null && type != null) {
                this@MarketListContentAdapterBase.sort(resultList, comparator, type)
            } else {
                submitList(resultList?.toImmutableList()) {
                    onFilterChanged?.invoke()
                }
            }
        }
    }

    abstract fun publishFilterResult(listener: ((MarketResponse2) -> Unit)?)
}
