/*
 * Turns a callback-style market data request into a suspended coroutine result. On success it
 * publishes the full response to the widget state, its data to the market data, and Success to the
 * market state, then resumes with true. Error and cancellation post an error to the market state
 * and resume with false.
 */
package app.market4

import android.content.Context
import app.api4.ApiResponse
import app.api4.ApiResult
import kotlinx.coroutines.CancellableContinuation
import market.MarketDataResponse
import plugin.LegacyPluginBase
import util.StringUtils
import kotlin.coroutines.resume

class FavouriteSyncCallback(
    private val continuation: CancellableContinuation<Boolean>
) : LegacyPluginBase<MarketDataResponse>() {

    override fun onError(time: String?) {
        StringUtils.postError(time, MarketCache.mutableMarketState)
        continuation.resume(false)
    }

    override fun onCancelled(context: Context) {
        StringUtils.postError(null, MarketCache.mutableMarketState)
        continuation.resume(false)
    }

    /**
     * All three MarketCache values are set before resuming, so code after the await sees
     * consistent state.
     */
    override fun onEventReady(e: ApiResponse<MarketDataResponse>) {
        MarketCache.mutableWidgetState.value = e
        MarketCache.mutableMarketData.value = e.data
        MarketCache.mutableMarketState.value = ApiResult.Success(e.data)
        continuation.resume(true)
    }
}
