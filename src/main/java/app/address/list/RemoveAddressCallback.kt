package app.address.list

import app.api4.ApiResponse
import app.api4.ApiResult
import plugin.LegacyPluginBase
import androidx.lifecycle.j

/**
 * Reports into setResult, not removeResult; AddAddressClickHandler passes it with the reorder
 * request.
 */
class RemoveAddressCallback(private val viewModel: AddressListViewModel) : LegacyPluginBase<Void>() {
        override fun onFailure(t: String?) {
            viewModel.setResult.j(ApiResult.Failure(t))
        }
        override fun onEventReady(response: ApiResponse<Void>) {
            viewModel.setResult.j(ApiResult.Success(response.data))
        }
    }
