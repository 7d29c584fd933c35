package app.quickbuy

import app.api4.ApiResponse2
import app.api4.ApiResult
import plugin.PluginBase
import quickbuy2.HistoryDetailQuickBuyResponse

/**
 * The pending order's status check (its history detail): the result goes to the view model's
 * status state, which OnCheckStatusResult turns into the success, expired or "not yet" message.
 */
class OnDetailOrderResult(private val viewModel: PendingDetailViewModel) :
    PluginBase<HistoryDetailQuickBuyResponse>() {

    override fun onError(s: String) {
        viewModel.historyDetailState.value = ApiResult.Failure(s)
    }

    override fun onEventCreated(f: ApiResponse2<HistoryDetailQuickBuyResponse>) {
        viewModel.historyDetailState.value = ApiResult.Success(f.data)
    }
}
