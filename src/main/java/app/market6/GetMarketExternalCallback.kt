/*
 * Forwards LegacyPluginBase results for market summaries into a coroutine producer as Success or
 * Failure, without suspending. Unlike the detail callback, errors show no toast, and refresh is
 * only stored and read back through isRefresh.
 */
package app.market6

import app.api4.ApiResponse
import app.api4.ApiResult
import app.market7.MarketDetailSummaries
import kotlinx.coroutines.channels.ProducerScope
import plugin.LegacyPluginBase

class GetMarketExternalCallback(
    private val scope: ProducerScope<ApiResult<MarketDetailSummaries>>,
    private val refresh: Boolean
) : LegacyPluginBase<MarketDetailSummaries>() {

    override fun onError(message: String) {
        scope.trySend(ApiResult.Failure(message))
    }

    fun isRefresh(): Boolean {
        return refresh
    }

    override fun onEventReady(response: ApiResponse<MarketDetailSummaries>) {
        scope.trySend(ApiResult.Success(response.data))
    }
}
