/*
 * Maps the email request's callbacks onto emailState: an error message becomes a Failure and the
 * response data becomes a Success, both set directly on the calling thread.
 */
package app.transaction2

import app.api4.ApiResponse
import app.api4.ApiResult
import plugin.LegacyPluginBase

class EmailCallbackAdapter(
    val viewModel: TransactionDetailViewModel
) : LegacyPluginBase<Unit>() {

    override fun onError(p1: String?) {
        viewModel.emailState.value = ApiResult.Failure(p1)
    }

    override fun onEventReady(p1: ApiResponse<Unit>) {
        viewModel.emailState.value = ApiResult.Success(p1.data)
    }
}
