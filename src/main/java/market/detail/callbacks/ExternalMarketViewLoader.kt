package market.detail.callbacks

import androidx.lifecycle.viewModelScope
import app.api4.ApiResult
import app.market7.MarketDetailSummaries
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivityViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Loads the external-market view (the pair's prices on other exchanges) into the view model's
 * chartState: every emitted result, failures included, replaces the previous one, so the latest
 * one wins. The data source's external-market request is its fetchSession flow (a refresh flag).
 */
class ExternalMarketViewLoader(
    private val viewModel: MarketDetailActivityViewModel,
    private val isCryptoToCryptoChart: Boolean,
) {
    /** Suspends until the flow completes. */
    suspend fun load() {
        viewModel.useCase.fetchSession(isCryptoToCryptoChart).collect { value ->
            @Suppress("UNCHECKED_CAST")
            (value as? ApiResult<MarketDetailSummaries>)?.let { viewModel.chartState.value = it }
        }
    }

    /** Starts [load] in the view model's scope (the external-market tab's retry). */
    fun start(): Job = viewModel.viewModelScope.launch { load() }
}
