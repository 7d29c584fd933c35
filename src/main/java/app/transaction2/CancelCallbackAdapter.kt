/*
 * Writes the cancel request's outcome into cancelState with value, so the callbacks must arrive on
 * the main thread; an error message becomes a Failure and the response data becomes a Success.
 */
package app.transaction2

import app.api4.ApiResponse
import app.api4.ApiResult
import plugin.LegacyPluginBase

class CancelCallbackAdapter constructor(val viewModel: TransactionDetailViewModel) :
    LegacyPluginBase<Unit>() {
    override fun onError(p1: String?) {
        viewModel.cancelState.value = ApiResult.Failure(p1)
    }

    override fun onEventReady(p1: ApiResponse<Unit>) {
        viewModel.cancelState.value = ApiResult.Success(p1.data)
    }
}
