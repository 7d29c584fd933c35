/*
 * Posts each outcome of the plugin callback to viewModel.state: an error message becomes
 * ApiResult.Failure and a response's data becomes ApiResult.Success.
 */
package app.cointransaction

import app.api4.ApiResponse
import app.api4.ApiResult
import app.history4.HistoryTransaction
import plugin.LegacyPluginBase

class TransactionCallback(val viewModel: TransactionViewModel) : LegacyPluginBase<HistoryTransaction>() {
    override fun onFailure(errorMessage: String) {
        viewModel.state.postValue(ApiResult.Failure(errorMessage))
    }

    override fun onEventReady(e: ApiResponse<HistoryTransaction>) {
        viewModel.state.postValue(ApiResult.Success(e.data))
    }
}
