/*
 * Relays the withdrawal confirmation request's outcome into the view model's confirmSource. An
 * error string becomes ApiResult.Failure, and a ready response becomes ApiResult.Success carrying
 * its possibly null data.
 */
package app.withdraw5

import app.api4.ApiResponse
import app.api4.ApiResult
import app.withdraw.model.WithdrawCoinConfirmationResponse
import plugin.LegacyPluginBase

class ConfirmRequestCallback(private val viewModel: WithdrawViewModel) :
    LegacyPluginBase<WithdrawCoinConfirmationResponse?>() {
    override fun onEventError(error: String) {
        viewModel.confirmSource.value = ApiResult.Failure(error)
    }

    override fun onEventReady(e: ApiResponse<WithdrawCoinConfirmationResponse?>) {
        viewModel.confirmSource.value = ApiResult.Success(e.data)
    }
}
