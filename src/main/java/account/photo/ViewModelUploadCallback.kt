/*
 * Passes a legacy plugin callback result to CropZoomImageViewModel: a response becomes Success
 * with the response data, and an error becomes Failure carrying the message.
 */
package account.photo

import app.api4.ApiResponse
import app.api4.ApiResult
import plugin.LegacyPluginBase

class ViewModelUploadCallback(private val viewModel: CropZoomImageViewModel) : LegacyPluginBase<Void>() {
    override fun onEventReady(response: ApiResponse<Void>) {
        viewModel.state.value = ApiResult.Success(response.data)
    }

    override fun onError(errorMessage: String) {
        viewModel.state.value = ApiResult.Failure(errorMessage)
    }
}
