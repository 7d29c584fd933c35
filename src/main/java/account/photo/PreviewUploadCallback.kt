/*
 * Passes a legacy plugin callback result to PreviewZoomImageViewModel: a response becomes Success
 * with the response data, and an error becomes Failure carrying the message.
 */
package account.photo

import app.api4.ApiResponse
import app.api4.ApiResult
import plugin.LegacyPluginBase

class PreviewUploadCallback(private val viewModel: PreviewZoomImageViewModel) : LegacyPluginBase<Void>() {
    override fun onEventReady(response: ApiResponse<Void>) {
        viewModel.state.value = ApiResult.Success(response.data)
    }

    override fun onError(errorMessage: String) {
        viewModel.state.value = ApiResult.Failure(errorMessage)
    }
}
