/*
 * Relays the KYC submission response into the view model's load result. An error message becomes a
 * Failure, and a response becomes a Success carrying its returned body, which may be null.
 */
package kyc.main

import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.form.model.KycReqBody
import plugin.PluginBase

class KycSubmitCallback(
    private val viewModel: KycViewModel
) : PluginBase<KycReqBody>() {

    override fun onError(message: String?) {
        viewModel.mutableLoadResult.postValue(ApiResult.Failure(message))
    }

    override fun onSessionCreated(response: ResponseUnifiedModel<KycReqBody>) {
        with(viewModel) {
            mutableLoadResult.postValue(ApiResult.Success(response.returnBody))
        }
    }
}
