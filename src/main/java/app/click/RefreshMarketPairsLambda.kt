/*
 * Loads the same items into both allPairs and favoritePairs of a MarketPairsAdapter, then displays
 * a snapshot of allPairs through submitList.
 */
package app.click

import market.MarketResponse2

class RefreshMarketPairsLambda(
    private val adapter: MarketPairsAdapter,
    private val items: List<MarketResponse2>
) : () -> Unit {
    override operator fun invoke() {

        // ✅ KOSONGKAN KEDUA LIST
        adapter.allPairs.clear()
        adapter.favoritePairs.clear()

        // ✅ ISI ULANG KEDUANYA
        adapter.allPairs.addAll(items.toMutableList())
        adapter.favoritePairs.addAll(items.toMutableList())

        adapter.submitList(adapter.allPairs.toList())
    }
}
