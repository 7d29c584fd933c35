/*
 * Feeds the step-two field list into StepOneViewModel. An error posts Failure, and a response
 * caches its data in stepTwoOptions before posting Success. Both use setValue, so they need the
 * main thread.
 */
package kyc.stepone

import app.api4.ApiResponse
import app.api4.ApiResult
import app.model.OcrField
import plugin.LegacyPluginBase

class ViewModelResultCallback(private val viewModel: StepOneViewModel) : LegacyPluginBase<List<OcrField>>() {
    override fun onError(message: String) {
        viewModel.stepTwoOptionsLiveData.value = ApiResult.Failure(message)
    }

    override fun onEventReady(modelResponse: ApiResponse<List<OcrField>>) {
        viewModel.stepTwoOptions = modelResponse.data
        viewModel.stepTwoOptionsLiveData.value = ApiResult.Success(modelResponse.data)
    }
}
