package app.market2

import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailActivityViewModel

/**
 * Processes realtime chart data from market use case.
 */
suspend fun MarketDetailActivityViewModel.processChartRealtime(symbol: String) {
    val result = marketUseCase.getMarkets(symbol)
    // A null result is dropped, so intervalList keeps its previous value.
    result?.let {
        intervalList.postValue(it)
    }
}
