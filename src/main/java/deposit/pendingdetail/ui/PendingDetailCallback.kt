/*
 * Writes the repository's reply to stateLiveData as ApiResult.Failure or Success.
 * PendingStateObserver turns these into a toast or a confirmation launch.
 */
package deposit.pendingdetail.ui

import app.api4.ApiResponse
import app.api4.ApiResult
import app.dca.model.DepositConfirmationResponse
import plugin.LegacyPluginBase

class PendingDetailCallback(
    private val viewModel: DepositPendingViewModel,
) : LegacyPluginBase<DepositConfirmationResponse>() {
    override fun onError(message: String) {
        // This uses setValue, not postValue, so both methods must run on the main thread. A call
        // from a background thread throws.
        viewModel.stateLiveData.value = ApiResult.Failure(message)
    }

    override fun onEventReady(e: ApiResponse<DepositConfirmationResponse>) {
        viewModel.stateLiveData.value = ApiResult.Success(e.data)
    }
}
