/*
 * Receives the conversion status response through the PluginBase hooks and turns it into an
 * ApiResult set on the view model's result, where the result screen's observer picks it up.
 */
package app.conversion.result

import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.conversion.ConversionStatusData
import plugin.PluginBase

// Status code of a valid response
internal const val RESPONSE_STATUS_VALID = 1

class ConversionCallback(
    private val viewModel: ConversionViewModel,
) : PluginBase<ConversionStatusData>() {

    override fun onSessionCreated(response: ResponseUnifiedModel<ConversionStatusData>) {
        // Any status other than 1 becomes a Failure with the server message, so no data is ever
        // bound from it.
        if(response.status != RESPONSE_STATUS_VALID){
            viewModel.result.value = ApiResult.Failure(response.message)
            return
        }
        viewModel.result.value = ApiResult.Success(response)
    }

    override fun onError(message: String) {
        viewModel.result.value= ApiResult.Failure(message)
    }

}
