/*
 * Sends the withdraw request's plugin events to the view model's withdraw LiveData and to the
 * optional ResultHandler. onEventReady posts Success and calls onSuccess. onEventData posts
 * FailureData with the signed data and calls onError. onEventFailed updates neither, so the
 * withdraw state stays as it was on that path.
 */
package coin.withdraw.callbacks

import app.api4.ApiResponse
import app.api4.ApiResult
import app.listeners.ResultHandler
import app.withdraw.model.WithdrawCoinResponse
import plugin.LegacyPluginBase

class WdResultCallback(
    private val viewModel: WithdrawViewModel,
    private val callback: ResultHandler<WithdrawCoinResponse>?
) : LegacyPluginBase<WithdrawCoinResponse>() {
    override fun onEventReady(result: ApiResponse<WithdrawCoinResponse>) {
        // Setting value directly requires this to run on the main thread.
        viewModel.withdrawMutable.value = ApiResult.Success(result.data)
        callback?.onSuccess(result.data)
    }

    override fun onEventData(result: ApiResponse<WithdrawCoinResponse>?, signedData: String) {
        viewModel.withdrawMutable.value = ApiResult.FailureData(result?.data, signedData)
        callback?.onError(result?.data, signedData)
    }

    override fun onEventFailed(message: String) {
        // no-op
    }
}
