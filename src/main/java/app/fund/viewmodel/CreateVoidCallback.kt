/*
 * Turns a reply into Success with its data, and an error string into Failure, on the view model's
 * createState.
 */
package app.fund.viewmodel

import app.api4.ApiResponse
import app.api4.ApiResult
import plugin.LegacyPluginBase

/**
 * Passes the result of a request to [WithdrawViewModel.createResult].
 */
internal class CreateVoidCallback(
    private val viewModel: WithdrawViewModel
) : LegacyPluginBase<Void>() {
    override fun onEventReady(data: ApiResponse<Void>) {
        // Assigning value needs the main thread.
        viewModel.createResult.value = ApiResult.Success(data.data)
    }
    override fun onError(error: String) {
        viewModel.createResult.value = ApiResult.Failure(error)
    }
}
