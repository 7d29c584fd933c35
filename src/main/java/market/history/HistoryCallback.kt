/*
 * Forwards a plugin response into the view model's historyState LiveData. An error becomes
 * ApiResult.Failure carrying the message, and a ready response becomes ApiResult.Success holding
 * the response's items.
 */
package market.history

import app.api4.ApiResponse
import app.api4.ApiResult
import plugin.LegacyPluginBase
import trades.HistoryResponse

class HistoryCallback (private val viewModel: HistoryViewModel) : LegacyPluginBase<HistoryResponse>() {
    override fun onError(error: String) {
        viewModel.historyState.value = ApiResult.Failure(error)
    }

    override fun onEventReady(response: ApiResponse<HistoryResponse>) {
        viewModel.historyState.value = ApiResult.Success(response.data.getItems())
    }
}
