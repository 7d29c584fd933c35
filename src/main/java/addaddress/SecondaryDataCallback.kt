/*
 * Relays the outcome of the secondary address post to an optional ResultHandler and to the view
 * model's secondaryResult. Each plugin event becomes a Failure, FailureData or Success value.
 */
package addaddress

import app.api4.ApiResponse
import app.api4.ApiResult
import app.listeners.ResultHandler
import app.withdraw.model.PostAddressResponse
import plugin.LegacyPluginBase

class SecondaryDataCallback(
    private val callback: ResultHandler<PostAddressResponse>?,
    private val viewModel: AddAddressViewModel
) : LegacyPluginBase<PostAddressResponse?>() {

    /**
     * Only secondaryResult hears of a message-only error, and callback is skipped.
     */
    override fun onError(msg: String) {
        viewModel.secondaryResult.value = ApiResult.Failure(msg)
    }

    override fun onEventData(data: ApiResponse<PostAddressResponse?>?, msg: String) {
        callback?.onError(data?.data, msg)
        viewModel.secondaryResult.value = ApiResult.FailureData(data?.data, msg)
    }

    override fun onEventReady(data: ApiResponse<PostAddressResponse?>) {
        // The handler is told before secondaryResult is set, so observers see the value second.
        callback?.onSuccess(data!!.data)
        viewModel.secondaryResult.value = ApiResult.Success(data!!.data)
    }
}
