/*
 * Turns a reply into Success with its data, and an error string into Failure, on the view model's
 * submitState.
 */
package app.fund.viewmodel

import app.api4.ApiResponse
import app.api4.ApiResult
import plugin.LegacyPluginBase

/**
 * Passes the result of a request to [WithdrawViewModel.submitResult].
 */
internal class SubmitUnitCallback(
    private val viewModel: WithdrawViewModel
) : LegacyPluginBase<Unit>() {
    override fun onEventReady(data: ApiResponse<Unit>) {
        // Assigning value needs the main thread.
        viewModel.submitResult.value = ApiResult.Success(data.data)
    }
    override fun onError(error: String) {
        viewModel.submitResult.value = ApiResult.Failure(error)
    }
}
