/*
 * Starts a market detail request for the symbol and keeps the producer open until it is closed.
 * The callback sends its results into this scope.
 */
package app.market6

import app.api4.ApiResult
import app.market7.MarketDetailResponse
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<ApiResult<MarketDetailResponse>>.getMarketDetail(
    impl: MarketDataParser,
    symbol: String,
    refresh: Boolean
) {

    val callback = GetMarketDetailCallback(this, refresh, impl)

    impl.store.onTokenResult(callback, symbol)

    awaitClose(ReturnUnit)
}
