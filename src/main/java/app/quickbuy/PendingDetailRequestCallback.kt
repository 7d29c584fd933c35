/*
 * Writes the outcome of the history-detail request into historyDetailState with setValue, so
 * LiveData requires these callbacks on the main thread. An error message becomes a Failure and the
 * response data becomes a Success.
 */
package app.quickbuy

import app.api4.ApiResponse2
import app.api4.ApiResult
import plugin.PluginBase
import quickbuy2.HistoryDetailQuickBuyResponse

class PendingDetailRequestCallback(private val viewModel: PendingDetailViewModel) :
    PluginBase<HistoryDetailQuickBuyResponse>() {

    override fun onError(s: String) {
        viewModel.historyDetailState.value = ApiResult.Failure(s)
    }

    override fun onEventCreated(f: ApiResponse2<HistoryDetailQuickBuyResponse>) {
        viewModel.historyDetailState.value = ApiResult.Success(f.data)
    }
}
