/*
 * Delivers a withdraw confirmation request's outcome to bankLiveData as a finished
 * ViewModelResult: success carries the response data, failure carries the message, and both clear
 * loading.
 */
package app.withdraw

import app.api4.ApiResponse
import app.main2.ViewModelResult
import plugin.LegacyPluginBase
import withdraw3.WithdrawConfirmationModel

internal class WithdrawCallback(private val viewModel: WithdrawViewModel) :
    LegacyPluginBase<WithdrawConfirmationModel>() {

    override fun onEventReady(response: ApiResponse<WithdrawConfirmationModel>) {
        // postValue may be called off the main thread; if several values are posted before it
        // runs, observers get only the last one.
        viewModel.bankLiveData.postValue(
            ViewModelResult(
                data = response.data,
                errorMessage = null,
                isSuccess = true,
                isLoading = false
            )
        )
    }

    override fun onError(errorMessage: String) {
        viewModel.bankLiveData.postValue(
            ViewModelResult(
                data = null,
                errorMessage = errorMessage,
                isSuccess = false,
                isLoading = false
            )
        )
    }
}
