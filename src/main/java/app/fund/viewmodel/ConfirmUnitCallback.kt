/*
 * Turns a reply into Success with its data, and an error string into Failure, on the view model's
 * confirmState.
 */
package app.fund.viewmodel

import app.api4.ApiResponse
import app.api4.ApiResult
import plugin.LegacyPluginBase

/**
 * Passes the result of a request to [WithdrawViewModel.confirmResult].
 */
internal class ConfirmUnitCallback(
    private val viewModel: WithdrawViewModel
) : LegacyPluginBase<Unit>() {
    override fun onEventReady(data: ApiResponse<Unit>) {
        // Assigning value needs the main thread.
        viewModel.confirmResult.value = ApiResult.Success(data.data)
    }
    override fun onError(error: String) {
        viewModel.confirmResult.value = ApiResult.Failure(error)
    }
}
