/*
 * Callback that turns a deposit list response into ApiResult.Success and an error message into
 * ApiResult.Failure, writing either into the view model's result LiveData.
 */
package app.fund.deposit

import app.api4.ApiResponse
import app.api4.ApiResult
import app.history4.HistoryTransaction
import plugin.LegacyPluginBase

class DepositListCallback(private val viewModel: DepositHistoryViewModel) : LegacyPluginBase<List<HistoryTransaction>>() {
    override fun onEventReady(data: ApiResponse<List<HistoryTransaction>>) {
        // setValue needs the main thread, so both callbacks must be delivered there.
        viewModel.mutableResult.setValue(
            ApiResult.Success(data.data)
        )
    }

    override fun onError(error: String) {
        viewModel.mutableResult.setValue(
            ApiResult.Failure(error)
        )
    }
}
