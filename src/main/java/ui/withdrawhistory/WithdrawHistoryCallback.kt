/*
 * Feeds withdraw-history outcomes into WithdrawHistoryViewModel.mutableResults. An error string
 * becomes Failure, and a ready response becomes Success with its list, which may be null.
 */
package ui.withdrawhistory

import app.api4.ApiResponse
import app.api4.ApiResult
import app.history4.HistoryTransaction
import plugin.LegacyPluginBase

class WithdrawHistoryCallback(private val viewModel: WithdrawHistoryViewModel) :
    LegacyPluginBase<List<HistoryTransaction>>() {
    override fun onError(error: String?) {
        viewModel.mutableResults.value = ApiResult.Failure(error)
    }

    override fun onEventReady(response: ApiResponse<List<HistoryTransaction>>) {
        val data = response.data
        viewModel.mutableResults.value = ApiResult.Success(data)
    }
}
