package app.deposit2

import app.api4.ApiResponse
import app.api4.ApiResult
import plugin.LegacyPluginBase

/**
 * The deposit confirmation's send request: its outcome goes to the view model's result, Success
 * (carrying only Unit) or Failure with the server's message.
 */
class SubmitConfirmationCallback(
    private val viewModel: ResultViewModel
) : LegacyPluginBase<Unit>() {
    override fun onError(errorMessage: String) {
        viewModel.resultLiveData.postValue(ApiResult.Failure(errorMessage))
    }

    override fun onEventReady(event: ApiResponse<Unit>) {
        viewModel.resultLiveData.postValue(ApiResult.Success(event.data))
    }
}
