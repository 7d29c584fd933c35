/*
 * Relays the outcome of the primary address post to an optional ResultHandler and to the view
 * model's primaryResult. Each plugin event is mapped to a Failure, FailureData or Success result.
 */
package addaddress

import app.api4.ApiResponse
import app.api4.ApiResult
import app.listeners.ResultHandler
import app.withdraw.model.PostAddressResponse
import plugin.LegacyPluginBase

class PrimaryDataCallback(
    private val callback: ResultHandler<PostAddressResponse>?,
    private val viewModel: AddAddressViewModel
) : LegacyPluginBase<PostAddressResponse?>() {

    /**
     * A plain error carries only a message and never reaches callback.
     */
    override fun onError(msg: String) {
        viewModel.primaryResult.value = ApiResult.Failure(msg)
    }

    override fun onEventData(data: ApiResponse<PostAddressResponse?>?, msg: String) {
        callback?.onError(data?.data, msg)
        viewModel.primaryResult.value = ApiResult.FailureData(data?.data, msg)
    }

    override fun onEventReady(data: ApiResponse<PostAddressResponse?>) {
        // The handler runs before primaryResult changes, so LiveData observers react after it.
        callback?.onSuccess(data!!.data)
        viewModel.primaryResult.value = ApiResult.Success(data!!.data)
    }
}
