package market.detail.callbacks

import app.api4.ApiResult
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivityViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class ExternalMarketViewLoader(
    private val viewModel: MarketDetailActivityViewModel,
    private val isCryptoToCryptoChart: Boolean,
) {
    /**
     * This suspends until the flow completes. Every emitted result, failures included, goes
     * straight into chartState, so the latest one wins.
     */
    suspend fun load() {
        viewModel.useCase.externalMarketView(isCryptoToCryptoChart).collect(
            ExternalMarketCollector(viewModel)
        )
    }

    private class ExternalMarketCollector(
        private val viewModel: MarketDetailActivityViewModel,
    ) : FlowCollector<ApiResult<*>> {
        override suspend fun emit(value: ApiResult<*>) {
            viewModel.chartState.value = value
        }
    }
}
