/*
 * Adapts a legacy plugin callback into updates on DepositPendingViewModel's status LiveData:
 * failures become an error result and successful responses publish the transaction status string.
 */
package deposit.pending.directlink

import app.api4.ApiResponse
import app.dca.model.DepositGopayStatus
import app.main2.ViewModelResult
import plugin.LegacyPluginBase

class DepositCallback(
    private val viewModel: DepositPendingViewModel
) : LegacyPluginBase<DepositGopayStatus>() {
    /**
     * Assigning value rather than posting it means these callbacks must arrive on the main thread.
     */
    override fun onError(s: String) {
        viewModel.mutableStatus.value = ViewModelResult(
            data = null,
            errorMessage = s,
            isSuccess = false,
            isLoading = false
        )
    }

    override fun onEventReady(apiResponse: ApiResponse<DepositGopayStatus>) {
        viewModel.mutableStatus.value = ViewModelResult(
            data = apiResponse.data.transactionStatus,
            errorMessage = null,
            isSuccess = true,
            isLoading = false
        )
    }

}
