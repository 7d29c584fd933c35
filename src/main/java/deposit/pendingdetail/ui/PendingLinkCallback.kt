/*
 * Wraps the repository's deposit-status reply in ApiResult and posts it to linkLiveData. Because
 * postValue is used, it may be called from any thread, but only the last of several quick posts
 * may reach observers.
 */
package deposit.pendingdetail.ui

import app.api4.ApiResponse
import app.api4.ApiResult
import app.dca.model.DepositStatusResponse
import plugin.LegacyPluginBase

class PendingLinkCallback(
    private val viewModel: DepositPendingViewModel,
) : LegacyPluginBase<DepositStatusResponse>() {
    override fun onError(message: String) {
        viewModel.linkLiveData.postValue(ApiResult.Failure(message))
    }

    override fun onEventReady(e: ApiResponse<DepositStatusResponse>) {
        viewModel.linkLiveData.postValue(ApiResult.Success(e.data))
    }
}
