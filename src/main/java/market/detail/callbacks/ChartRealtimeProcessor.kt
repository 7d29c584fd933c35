/*
 * Asks the use case for a list keyed by the description and publishes it to the view model's
 * orderBookLive.
 */
package market.detail.callbacks

import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivityViewModel

internal class ChartRealtimeProcessor(
    private val viewModel: MarketDetailActivityViewModel,
    private val description: String,
) {
    fun process() {
        // A null result skips the assignment, so the previous value stays.
        viewModel.useCase.fetchNewsList(description)?.let { list ->
            viewModel.orderBookLive.value = list
        }
    }
}
