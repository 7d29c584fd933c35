/*
 * Turns the outcome of the cancel request into a finished, non-loading cancelState result,
 * carrying the response message on success or the error text on failure.
 */
package app.deposit.pending2

import app.api4.ApiResponse
import app.main2.ViewModelResult
import plugin.LegacyPluginBase

// Callback for the cancel-deposit API call
internal class CancelRequestCallback(
    private val viewModel: DepositPendingListViewModel,
) : LegacyPluginBase<Void>() {
    override fun onEventReady(response: ApiResponse<Void>) {
        viewModel.cancelStateData.postValue(ViewModelResult(response.message, null, true, false))
    }

    override fun onError(message: String) {
        viewModel.cancelStateData.postValue(ViewModelResult(null, message, false, false))
    }
}
