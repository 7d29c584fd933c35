/*
 * Turns the reply to cancelWithdraw's request into Success with its data, or an error string into
 * Failure, on updateState.
 */
package app.fund.viewmodel

import app.api4.ApiResponse
import app.api4.ApiResult
import plugin.LegacyPluginBase

/**
 * Passes the result of a request to [WithdrawViewModel.updateResult].
 */
internal class SubmitVoidCallback(
    private val viewModel: WithdrawViewModel
) : LegacyPluginBase<Void>() {
    override fun onEventReady(data: ApiResponse<Void>) {
        // Assigning value needs the main thread.
        viewModel.updateResult.value = ApiResult.Success(data.data)
    }
    override fun onError(error: String) {
        viewModel.updateResult.value = ApiResult.Failure(error)
    }
}
