/*
 * Bridges a plugin callback into the relation view model. On error it posts a Failure carrying the
 * message to status; otherwise it posts a Success carrying the response's data.
 */
package app.kyc.form2

import app.api4.ApiResponse
import app.api4.ApiResult
import app.model.GeneralModel
import app.api4.ListPayload
import plugin.LegacyPluginBase

class RelationResultCallback(
    private val viewModel: RelationViewModel
) : LegacyPluginBase<ListPayload<GeneralModel>>() {

    override fun onErrorMessage(message: String) {
        viewModel.status.postValue(ApiResult.Failure(message))
    }

    override fun onEventReady(data: ApiResponse<ListPayload<GeneralModel>>) {
        viewModel.status.postValue(ApiResult.Success(data.data))
    }
}
