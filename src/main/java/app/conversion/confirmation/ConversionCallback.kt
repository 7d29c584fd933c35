/*
 * Turns the outcome of a conversion request into view model state: a response is posted as
 * ApiResult.Success and a failure message as ApiResult.Failure.
 */
package app.conversion.confirmation

import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.conversion.ConvertData
import plugin.PluginBase

class ConversionCallback(private val viewModel: ConversionConfirmViewModel) : PluginBase<ConvertData>() {
    override fun onSessionCreated(result: ResponseUnifiedModel<ConvertData>) {
        viewModel.mutableResult.postValue(ApiResult.Success(result))
    }
    override fun onFailure(message: String?) {
        viewModel.mutableResult.postValue(ApiResult.Failure(message))
    }
}
