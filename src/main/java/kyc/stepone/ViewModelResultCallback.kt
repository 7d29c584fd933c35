package kyc.stepone

import app.api4.ApiResponse
import app.api4.ApiResult
import app.model.OcrField
import plugin.LegacyPluginBase
import androidx.lifecycle.j

/**
 * On success stepTwoOptions is set before the LiveData is updated, so observers can read it.
 */
class ViewModelResultCallback(private val viewModel: StepOneViewModel) : LegacyPluginBase<List<OcrField>>() {
    override fun onError(message: String) {
        viewModel.stepTwoOptionsLiveData.j(ApiResult.Failure(message))
    }

    override fun onEventReady(modelResponse: ApiResponse<List<OcrField>>) {
        viewModel.stepTwoOptions = modelResponse.data
        viewModel.stepTwoOptionsLiveData.j(ApiResult.Success(modelResponse.data))
    }
}
