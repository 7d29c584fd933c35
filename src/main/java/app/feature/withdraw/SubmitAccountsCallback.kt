/*
 * Writes the accounts request's outcome to the view model's accounts LiveData. An error becomes a
 * failed result with its message, a response becomes a success with its data, and both end
 * loading.
 */
package app.feature.withdraw

import app.api4.ApiResponse
import app.api4.ListPayload
import app.main2.ViewModelResult
import withdraw3.WithdrawMethodItemModel
import plugin.LegacyPluginBase

class SubmitAccountsCallback(private val viewModel: WithdrawMethodViewModel) : LegacyPluginBase<ListPayload<WithdrawMethodItemModel>>() {

    override fun onError(message: String?) {
        viewModel.mutableAccounts.value = ViewModelResult(
            data = null, errorMessage = message, isSuccess = false, isLoading = false
        )
    }

    override fun onEventReady(response: ApiResponse<ListPayload<WithdrawMethodItemModel>>) {
        // Success is reported even when the response has no data.
        viewModel.mutableAccounts.value = ViewModelResult(
            data = response?.data, errorMessage = null, isSuccess = true, isLoading = false
        )
    }
}
