/*
 * Relays a repo call's outcome into viewModel.removeResult: a failure message becomes Failure and
 * the response data becomes Success.
 */
package app.address.list

import app.api4.ApiResponse
import app.api4.ApiResult
import plugin.LegacyPluginBase

class AddressCallback(private val viewModel: AddressListViewModel) : LegacyPluginBase<Void>() {
    override fun onFailure(t: String?) {
        viewModel.removeResult.value = ApiResult.Failure(t)
    }
    override fun onEventReady(response: ApiResponse<Void>) {
        viewModel.removeResult.value = ApiResult.Success(response.data)
    }
}
