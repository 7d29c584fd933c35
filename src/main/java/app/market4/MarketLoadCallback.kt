/*
 * Receives the outcome of the market list request and resumes the coroutine suspended in
 * MarketDataService.loadMarketData. It resumes with true after a response and with false after an
 * error or a failed init. On success it publishes the response to
 * MarketDataService.marketDataResult and to the MarketCache LiveData fields; on failure it posts
 * an error to the market state.
 */
package app.market4

import android.content.Context
import plugin.LegacyPluginBase
import kotlinx.coroutines.CancellableContinuation
import market.MarketDataResponse
import app.api4.ApiResponse
import app.api4.ApiResult
import util.ResultUtils

class MarketLoadCallback(private val continuation: CancellableContinuation<Boolean>): LegacyPluginBase<MarketDataResponse>() {
    override fun onError(s: String) {
        ResultUtils.postError(s, MarketCache.mutableMarketState)
        continuation.resumeWith(Result.success(false))
    }

    override fun onInitFailed(context: Context) {
        ResultUtils.postError(null, MarketCache.mutableMarketState)
        continuation.resumeWith(Result.success(false))
    }

    /**
     * marketDataResult is set before resuming because getCompleteMarketData then calls
     * updateMarketData, which reads it.
     */
    override fun onEventReady(response: ApiResponse<MarketDataResponse>) {
        MarketDataService.marketDataResult = response
        MarketCache.mutableWidgetState.postValue(response)
        MarketCache.mutableMarketData.postValue(response.data)
        MarketCache.mutableMarketState.postValue(ApiResult.Success(response.data))
        continuation.resumeWith(Result.success(true))
    }
}
