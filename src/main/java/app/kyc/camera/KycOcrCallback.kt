/*
 * Turns the repository's OCR reply into ApiResult values on the view model. An error becomes
 * Failure, and a reply becomes Success after its message is copied into data.photo.
 */
package app.kyc.camera

import app.api4.ApiResponse
import app.api4.ApiResult
import app.model.IdentityData
import plugin.LegacyPluginBase

class KycOcrCallback(
    private val viewModel: KycCameraViewModel
) : LegacyPluginBase<IdentityData>() {

    override fun onError(str: String?) {
        viewModel.resultLiveData.value = ApiResult.Failure(str)
    }

    override fun onEventReady(response: ApiResponse<IdentityData>) {
        val data = response.data
        data.photo = response.message
        viewModel.resultLiveData.value = ApiResult.Success(data)
    }
}
