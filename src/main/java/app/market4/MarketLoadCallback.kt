package app.market4

import android.content.Context
import plugin.LegacyPluginBase
import kotlinx.coroutines.CancellableContinuation
import market.MarketDataResponse
import app.api4.ApiResponse
import app.api4.ApiResult
import util.ResultUtils

/**
 * Turns repository callbacks into the Boolean result of loadMarketData, resuming the continuation
 * once per outcome.
 */
class MarketLoadCallback(private val continuation: CancellableContinuation<Boolean>): LegacyPluginBase<MarketDataResponse>() {
    override fun onError(s: String) {
        ResultUtils.postError(s, OverlayState.marketStatus)
        continuation.resumeWith(Result.success(false))
    }

    override fun onInitFailed(context: Context) {
        ResultUtils.postError(null, OverlayState.marketStatus)
        continuation.resumeWith(Result.success(false))
    }

    override fun onEventReady(response: ApiResponse<MarketDataResponse>) {
        // Stored before resuming so that updateMarketData groups this response.
        MarketDataService.marketDataResult = response
        OverlayState.marketResponse.postValue(response)
        OverlayState.marketDataResponse.postValue(response.data)
        OverlayState.marketStatus.postValue(ApiResult.Success(response.data))
        continuation.resumeWith(Result.success(true))
    }
}
