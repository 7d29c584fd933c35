/*
 * Relays a repo call's outcome into viewModel.setResult: a failure message becomes Failure and the
 * response data becomes Success.
 */
package app.address.list

import app.api4.ApiResponse
import app.api4.ApiResult
import plugin.LegacyPluginBase

class RemoveAddressCallback(private val viewModel: AddressListViewModel) : LegacyPluginBase<Void>() {
        override fun onFailure(t: String?) {
            viewModel.setResult.value = ApiResult.Failure(t)
        }
        override fun onEventReady(response: ApiResponse<Void>) {
            viewModel.setResult.value = ApiResult.Success(response.data)
        }
    }
