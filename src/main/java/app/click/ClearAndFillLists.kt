/*
 * Replaces both the search adapter's pairs and allPairs with the given items, without submitting
 * anything for display.
 */
package app.click

import market.MarketResponse2

class ClearAndFillLists(
    private val adapter: SearchResultPairsAdapter,
    private val items: List<MarketResponse2>
) : () -> Unit {
    override operator fun invoke() {
        adapter.pairs.clear()
        adapter.allPairs.clear()
        adapter.allPairs.addAll(items.toMutableList())
        adapter.pairs.addAll(items.toMutableList())
    }
}
