/*
 * Fetches a price range for the symbol and the lowercased description, and assigns it to
 * marketListsLive. The assignment happens whatever the call returns, null included. The pair name
 * is kept but never read.
 */
package market.detail.callbacks

import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivityViewModel

internal class DepthRealtimeProcessor(
    private val viewModel: MarketDetailActivityViewModel,
    private val symbol: String,
    private val description: String,
    @Suppress("UNUSED_PARAMETER") private val pairName: String,
) {
    fun process() {
        viewModel.marketListsLive.value =
            viewModel.useCase.fetchPriceRange(
                symbol,
                description.lowercase()
            )
    }
}
