/*
 * Relays the outcome of an internal-address check into the view model's addressStateSource. An
 * error string becomes ApiResult.Failure, and a ready response becomes ApiResult.Success carrying
 * its data, which may be null.
 */
package app.withdraw5

import app.api4.ApiResponse
import app.api4.ApiResult
import app.withdraw.model.CheckInternalAddressModel
import plugin.LegacyPluginBase

class AddressRequestCallback(
    private val viewModel: WithdrawViewModel
) : LegacyPluginBase<CheckInternalAddressModel?>() {

    override fun onEventError(error: String) {
        viewModel.addressStateSource.value =  ApiResult.Failure(error)
    }

    override fun onEventReady(e: ApiResponse<CheckInternalAddressModel?>) {
        viewModel.addressStateSource.value =  app.api4.ApiResult.Success(e.data)
    }
}
