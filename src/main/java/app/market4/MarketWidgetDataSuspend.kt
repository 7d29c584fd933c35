/*
 * Starts a fetch of the whole market list ("all") and suspends until the data source reports a
 * message or a failure. MarketCache.canFetch is the shared gate. When it is false, Loading is
 * posted and the call ends at once. Otherwise the gate is closed, Empty is posted, the request
 * goes out, and ReadyFlagRunnable is posted to the main looper a second later.
 */
package app.market4

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.api4.ApiResult
import app.market3.MarketEntryLambda
import app.market3.MarketRepoProvider
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun marketWidgetDataSuspend(context: Context) {
    // The Boolean only decides when suspension ends, because this function returns nothing.
    suspendCancellableCoroutine<Boolean> { continuation ->
        if (MarketCache.canFetch) {
            MarketCache.canFetch = false
            MarketCache.mutableMarketState.value = ApiResult.Empty()
            val provider = MarketRepoProvider(context)
            val callback = object : WebSocketCallback {
                override fun onMessage(data: Any?) {
                    // A continuation may be resumed only once, so the source must call at most one
                    // of onMessage or onFailure.
                    continuation.resume(true)
                }

                override fun onFailure(error: Throwable) {
                    continuation.resume(false)
                }

                // Status changes leave the suspension waiting.
                override fun onStatusChanged(status: String) {
                }
            }

            provider.dataSource.fetchMarketData(MarketEntryLambda(provider, "all"), callback)

            // This is scheduled after the request is handed off, whatever the request's outcome.
            Handler(Looper.getMainLooper()).postDelayed(ReadyFlagRunnable, 1000)
        } else {
            MarketCache.mutableMarketState.value = ApiResult.Loading()
            continuation.resume(false)
        }
    }
}
