/*
 * Writes the bank methods request's outcome to the view model's methods LiveData. An error carries
 * its message, a response carries its data, and both end loading.
 */
package app.feature.withdraw

import app.api4.ApiResponse
import app.api4.ListPayload
import app.main2.ViewModelResult
import withdraw3.WithdrawMethodItemBankModel
import plugin.LegacyPluginBase

class SubmitMethodsCallback(private val viewModel: WithdrawMethodViewModel) : LegacyPluginBase<ListPayload<WithdrawMethodItemBankModel>>() {

    override fun onError(message: String?) {
        // LiveData's value setter must run on the main thread, so these callbacks must arrive
        // there.
        viewModel.mutableMethods.value = ViewModelResult(
            data = null, errorMessage = message, isSuccess = false, isLoading = false
        )
    }

    override fun onEventReady(data: ApiResponse<ListPayload<WithdrawMethodItemBankModel>>) {
        viewModel.mutableMethods.value = ViewModelResult(
            data = data?.data, errorMessage = null, isSuccess = true, isLoading = false
        )
    }
}
