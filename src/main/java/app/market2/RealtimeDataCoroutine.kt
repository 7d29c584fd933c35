package app.market2

import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailActivityViewModel

/**
 * Processes realtime ticker data from the market use case.
 */
suspend fun MarketDetailActivityViewModel.processRealtimeData(
    exchange: String,
    name: String
) {
    val result = marketUseCase.getTicker(exchange, name)
    // A null ticker is ignored, leaving chartSettings at its previous value.
    result?.let {
        chartSettings.postValue(it)
    }
}
