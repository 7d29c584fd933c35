/*
 * Turns the repository's reply into a ViewModelResult on the view model's messageLiveData. An
 * error gives the message with isSuccess false, and a reply gives the response's message as data
 * with isSuccess true. Both use postValue, so either may be called off the main thread.
 */
package deposit.pendingdetail.ui

import app.api4.ApiResponse
import app.main2.ViewModelResult
import plugin.LegacyPluginBase

class DepositDetailCallback(
    private val viewModel: DepositPendingViewModel,
) : LegacyPluginBase<Void>() {
    override fun onError(message: String) {
        viewModel.messageLiveData.postValue(
            ViewModelResult(
                data = null,
                errorMessage = message,
                isLoading = false,
                isSuccess = false,
            ),
        )
    }

    /**
     * The response body is Void, so only its message is kept.
     */
    override fun onEventReady(e: ApiResponse<Void>) {
        viewModel.messageLiveData.postValue(
            ViewModelResult(
                data = e.message,
                errorMessage = null,
                isLoading = false,
                isSuccess = true,
            ),
        )
    }
}
