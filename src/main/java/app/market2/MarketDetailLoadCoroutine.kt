/*
 * Collects the market detail flow and publishes each emitted result to chartResult, trimming
 * successful responses first.
 */
package app.market2

import app.api4.ApiResult
import app.market7.MarketDetailResponse
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailActivityViewModel
import kotlinx.coroutines.flow.collect

/**
 * Loads market detail data and updates chart result.
 */
suspend fun MarketDetailActivityViewModel.loadMarketDetail(
    exchange: String,
    isToday: Boolean
) {
    marketUseCase.getMarketDetail(exchange, isToday).collect { result ->
        when (result) {
            is ApiResult.Success -> {
                val response = result.data as MarketDetailResponse?
                response?.takeIf { !it.buyOrders.isNullOrEmpty() }?.let {
                    // On success, the buy and sell lists are cut to their first entry and the last
                    // trades are emptied, so five buy orders become one.
                    response.buyOrders = mutableListOf(it.buyOrders!![0])
                }
                response?.takeIf { !it.sellOrders.isNullOrEmpty() }?.let {
                    response.sellOrders = mutableListOf(it.sellOrders!![0])
                }
                response?.lastTrades = mutableListOf()
            }
            else -> { }
        }
        // Runs for every emission, so non-success results reach chartResult unchanged.
        chartResult.value = result
    }
}
