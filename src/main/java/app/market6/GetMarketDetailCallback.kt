/*
 * Turns the results of a LegacyPluginBase callback into values for a coroutine producer. Each
 * result is sent as an ApiResult with trySend, which does not suspend and drops the value if the
 * channel is full or closed.
 */
package app.market6

import android.widget.Toast
import app.api4.ApiResponse
import app.api4.ApiResult
import app.market7.MarketDetailResponse
import kotlinx.coroutines.channels.ProducerScope
import plugin.LegacyPluginBase

class GetMarketDetailCallback(
    private val scope: ProducerScope<ApiResult<MarketDetailResponse>>,
    private val refresh: Boolean,
    private val impl: MarketDataParser,
) : LegacyPluginBase<MarketDetailResponse>() {

    override fun onError(message: String) {

        if (!refresh) {
            // Refresh failures show no toast, but the Failure is still sent.
            Toast.makeText(impl.context, message, Toast.LENGTH_SHORT).show()
        }

        scope.trySend(ApiResult.Failure(message))
    }

    fun isRefresh(): Boolean {
        return refresh
    }

    override fun onEventReady(response: ApiResponse<MarketDetailResponse>) {
        scope.trySend(ApiResult.Success(response.data))
    }
}
