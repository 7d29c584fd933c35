/*
 * Filters the adapter's market lists by a query and submits the matches. The adapter's query field
 * marks where matches from the second list begin, and emptyListener hears about searches that find
 * nothing.
 */
package search.lite.ui

import app.util.CommonHelpers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

import market.MarketResponse2

import okhttp3.internal.toImmutableList

suspend fun SearchResultPairsAdapter.searchCoin(scope: CoroutineScope, isPinned: Boolean, query: String?) {
    // Cleared first so that no row shows the header unless this search sets a new id below.
    this.query = ""
    val searchPairs = if (isPinned) pinnedPairs else pairs
    val searchResultPairs = if (isPinned) pinnedSearchPairs else this.searchPairs
    // A null or empty query restores a copy of pairs, even when isPinned is true.
    if (query == null || query.isEmpty()) {
        submitList(ArrayList(pairs))
    } else {
        // Filter both lists in parallel
        val result = listOf(
            scope.async(Dispatchers.Default) { CommonHelpers.filterListByQuery(query, searchPairs).filterIsInstance<MarketResponse2>() },
            scope.async(Dispatchers.Default) { CommonHelpers.filterListByQuery(query, searchResultPairs).filterIsInstance<MarketResponse2>() }
        ).awaitAll().let { (
                    commodityResult,
                    searchResult
                ) ->

            val result = mutableListOf<MarketResponse2>()
            // awaitAll keeps the order of the async calls, so commodityResult holds the matches
            // from searchPairs and searchResult holds the matches from searchResultPairs.
            if (commodityResult.isNotEmpty()) {
                result.addAll(commodityResult)
            }
            if (searchResult.isNotEmpty()) {
                // With matches [A, B] and [C, D] the list becomes A, B, C, D, and query is set to
                // C's id, which puts the header above C.
                this.query = searchResult.first().id
                result.addAll(searchResult)
            }
            result
        }.toImmutableList()
        if (result.isNotEmpty()) {
            // Clearing first makes every row bind again; otherwise rows equal to old ones would
            // keep a header state based on the previous query.
            submitList(null)
            submitList(result)
        } else {
            // With no matches, the current list stays on screen and only emptyListener is told.
            emptyListener?.onCancel()
        }
    }
}

/** [searchCoin] in its own coroutine scope, under the name the lite search's submit action calls it by. */
suspend fun SearchResultPairsAdapter.search(isPinned: Boolean, query: String?) =
    kotlinx.coroutines.coroutineScope { searchCoin(this, isPinned, query) }
