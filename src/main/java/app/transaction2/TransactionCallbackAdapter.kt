/*
 * Turns the transaction fetch callbacks into transactionState values. Because it uses postValue,
 * it may be called off the main thread, and the new value is applied later on the main thread.
 */
package app.transaction2

import app.api4.ApiResponse
import app.api4.ApiResult
import app.history4.HistoryTransaction
import plugin.LegacyPluginBase

class TransactionCallbackAdapter constructor(val viewModel: TransactionDetailViewModel) :
    LegacyPluginBase<HistoryTransaction>() {
    override fun onError(p1: String?) {
        viewModel.transactionState.postValue(ApiResult.Failure(p1))
    }

    override fun onEventReady(p1: ApiResponse<HistoryTransaction>) {
        viewModel.transactionState.postValue(ApiResult.Success(p1.data))
    }
}
