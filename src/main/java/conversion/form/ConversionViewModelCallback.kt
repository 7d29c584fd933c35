/*
 * Turns the conversion config response into an ApiResult posted to the view model's
 * conversionResult. Status 1 becomes Success with the whole response. Any other status, or a
 * request error, becomes a Failure with its message. postValue lets these callbacks run off the
 * main thread.
 */
package conversion.form

import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.conversion.ConversionConfigWrapper
import plugin.PluginBase

class ConversionViewModelCallback(
    private val viewModel: ConversionViewModel
) : PluginBase<ConversionConfigWrapper>() {

    override fun onSessionCreated(
        response: ResponseUnifiedModel<ConversionConfigWrapper>
    ) {
        if (response.status != 1) {
            viewModel.conversionResult.postValue(
                ApiResult.Failure(response.message)
            )
        } else {
            viewModel.conversionResult.postValue(
                ApiResult.Success(response)
            )
        }
    }

    override fun onError(errorMessage: String) {
        viewModel.conversionResult.postValue(
            ApiResult.Failure(errorMessage)
        )
    }

}
