/*
 * Receives the KYC config fetch result and posts it into the view model's LiveData. An error
 * becomes a Failure on the submit result. A success posts the body, its form config and its
 * additional-data flag, and a null body posts null to all three.
 */
package kyc.main

import api.model.ResponseUnifiedModel
import app.form.model.KycConfigResponse
import app.api4.ApiResult
import plugin.PluginBase

class KycDataCallback(
    private val viewModel: KycViewModel
) : PluginBase<KycConfigResponse>() {

    override fun onError(message: String?) {
        viewModel.mutableSubmitResult.postValue(ApiResult.Failure(message))
    }

    override fun onSessionCreated(response: ResponseUnifiedModel<KycConfigResponse>) {
        with(viewModel) {
            mutableSubmitResult.postValue(ApiResult.Success(response.returnBody))
            mutablePageStatus.postValue(response.returnBody?.formConfig)
            mutableOptionalFlag.postValue(response.returnBody?.isAdditionalDataEnable)
        }
    }
}
