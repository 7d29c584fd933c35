/*
 * Turns the user request's outcome into userLiveData, as Failure with the error message or Success
 * wrapping the response data.
 */
package app.account.viewmodel

import app.api4.ApiResponse
import app.api4.ApiResult
import app.bradaro.BradaRoResponse
import plugin.LegacyPluginBase

class AccountLiveDataCallback(private val viewModel: AccountViewModel) : LegacyPluginBase<BradaRoResponse>() {
    override fun onError(message: String) {
        viewModel.userLiveData.value = ApiResult.Failure(message)
    }

    override fun onEventReady(response: ApiResponse<BradaRoResponse>) {
        viewModel.userLiveData.value = ApiResult.Success(response.data)
    }

}
