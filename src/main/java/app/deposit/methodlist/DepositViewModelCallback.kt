/*
 * Adapts the repository's binding-check callback into view model state. An error becomes
 * ApiResult.Failure with its message and a response becomes ApiResult.Success with its data, both
 * posted to depositStateData for DepositStateObserver.
 */
package app.deposit.methodlist

import plugin.LegacyPluginBase
import app.api4.ApiResponse
import app.api4.ApiResult
import app.dca.model.DepositBindingAccountResponse

class DepositViewModelCallback(private val viewModel: DepositMethodListViewModel) :
    LegacyPluginBase<DepositBindingAccountResponse>() {

    override fun onError(message: String?) {
        viewModel.depositStateData.postValue(ApiResult.Failure(message))
    }

    override fun onEventReady(data: ApiResponse<DepositBindingAccountResponse>) {
        viewModel.depositStateData.postValue(ApiResult.Success(data.data))
    }
}
