/*
 * Writes the whitelist-address check's plugin events into the view model's verify LiveData. A
 * failure posts Failure with its message, and a ready result posts Success with the response data.
 */
package coin.withdraw.callbacks

import app.api4.ApiResponse
import app.api4.ApiResult
import app.withdraw.model.CheckWhitelistAddress
import plugin.LegacyPluginBase

class WdStateCallback(private val viewModel: WithdrawViewModel) : LegacyPluginBase<CheckWhitelistAddress>() {
    override fun onEventFailed(message: String) {
        viewModel.verifyMutable.value = ApiResult.Failure(message)
    }
    override fun onEventReady(result: ApiResponse<CheckWhitelistAddress>) {
        viewModel.verifyMutable.value = ApiResult.Success(result.data)
    }
}
