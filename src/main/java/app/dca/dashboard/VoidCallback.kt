/*
 * Posts the result of a call with no response body to the view model's voidData stream: Success
 * carrying the data, which may be null, or Failure with the error message.
 */
package app.dca.dashboard

import app.api4.ApiResponse
import app.api4.ApiResult
import plugin.LegacyPluginBase

class VoidCallback(
    private val viewModel: DcaDashboardViewModel
) : LegacyPluginBase<Void?>() {

    override fun onEventReady(response: ApiResponse<Void?>) {
        viewModel.voidData.postValue(ApiResult.Success(response.data))
    }

    override fun onError(message: String?) {
        viewModel.voidData.postValue(ApiResult.Failure(message))
    }
}
