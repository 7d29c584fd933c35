/*
 * Passes a quick-buy history request's outcome to the view model: a failure message becomes a
 * Failure state, and a response fills the list and a Success state.
 */
package app.quickbuy.history

import app.api4.ApiResponse2
import app.api4.ApiResult
import plugin.PluginBase
import quickbuy2.HistoryListQuickBuyResponse

class HistoryListCallback(val viewModel: QuickBuyHistoryViewModel) : PluginBase<List<HistoryListQuickBuyResponse>>() {
    override fun onFailure(s: String) {
        viewModel.historyState.value = ApiResult.Failure(s)
    }

    override fun onEventCreated(data: ApiResponse2<List<HistoryListQuickBuyResponse>>) {
        data.let { response ->
            viewModel.page = response.paging?.totalPage ?: 1
            viewModel.historyList.value = response.data
            viewModel.historyState.value = ApiResult.Success(response.data)
        }
    }
}
