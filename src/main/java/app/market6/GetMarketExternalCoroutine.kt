/*
 * Requests market summaries through the store and keeps the producer open until it is closed.
 */
package app.market6

import app.api4.ApiResult
import app.market7.MarketDetailSummaries
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<ApiResult<MarketDetailSummaries>>.getMarketExternal(
    impl: MarketDataParser,
    refresh: Boolean
) {

    // Collectors get Empty first, before any Success or Failure from the callback.
    trySend(ApiResult.Empty())

    val callback = GetMarketExternalCallback(this, refresh)

    impl.store.onTokenDismissed(callback)

    awaitClose(ReturnUnitExternal)
}
