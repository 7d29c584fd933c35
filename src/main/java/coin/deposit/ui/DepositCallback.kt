/*
 * Adapts a plugin callback for generated addresses to the view model: response data is published
 * to depositStateLive as Success, and an error string as Failure.
 */
package coin.deposit.ui

import app.api4.ApiResponse
import app.api4.ApiResult
import app.wallet.GenerateAddress
import plugin.LegacyPluginBase

class DepositCallback (private val viewModel: TaldaToViewModel) :
    LegacyPluginBase<GenerateAddress>() {
    override fun onEventReady(response: ApiResponse<GenerateAddress>) {
        viewModel.depositStateLive.value = ApiResult.Success(response.data)
    }

    override fun onError(s: String) {
        viewModel.depositStateLive.value = ApiResult.Failure(s)
    }
}
