/*
 * Relays a Unit request's outcome into resultLiveData: an error message becomes Failure and the
 * response data becomes Success.
 */
package app.deposit2

import app.api4.ApiResponse
import app.api4.ApiResult
import plugin.LegacyPluginBase

class ResultRequestCallback(private val viewModel: ResultViewModel): LegacyPluginBase<Unit>() {
    override fun onError(errorMessage: String) {
        viewModel.resultLiveData.value = ApiResult.Failure(errorMessage)
    }

    override fun onEventReady(event:  ApiResponse<Unit>) {
        viewModel.resultLiveData.value = ApiResult.Success(event.data)
    }
}
