package app.address.list

import app.api4.ApiResponse
import app.api4.ApiResult
import plugin.LegacyPluginBase
import androidx.lifecycle.j

/**
 * Wraps a request outcome in ApiResult for removeResult: failure text as Failure, response data as
 * Success.
 */
class AddressCallback(private val viewModel: AddressListViewModel) : LegacyPluginBase<Void>() {
    override fun onFailure(t: String?) {
        viewModel.removeResult.j(ApiResult.Failure(t))
    }
    override fun onEventReady(response: ApiResponse<Void>) {
        viewModel.removeResult.j(ApiResult.Success(response.data))
    }
}
