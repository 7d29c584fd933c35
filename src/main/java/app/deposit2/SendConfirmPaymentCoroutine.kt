/*
 * Submits the confirmation. A view model extension launches a coroutine that builds the request
 * from the form LiveData values as they stand at that moment. It then marks sendPaymentResult as
 * loading and passes the request with a result callback to the repository's onItemMoved.
 */
package app.deposit2

import androidx.lifecycle.viewModelScope
import app.api4.ApiResponse
import app.api4.ApiResult
import kotlinx.coroutines.launch
import app.dca.model.DepositConfirmationModel
import plugin.LegacyPluginBase

internal fun DepositConfirmationNoInvoiceViewModel.sendConfirmPayment() {
    val viewModel = this

    viewModelScope.launch {
        // Only method and id get defaults when unset; every other field goes through as it is,
        // null included.
        val confirmationResponse = DepositConfirmationModel(
            tag = viewModel.noteInput.value,
            total = viewModel.amountText.value,
            method = viewModel.searchQuery.value ?: "0",
            id = viewModel.phoneInput.value ?: "",
            accountName = viewModel.accountNumberInput.value,
            bankValue = viewModel.sourceInput.value,
            bankPaymentMethod = viewModel.bankCodeInput.value,
            bankName = viewModel.nominalInput.value
        )


        viewModel.sendPaymentResult.postValue(ApiResult.Empty())
        viewModel.repository.onItemMoved(confirmationResponse, object : LegacyPluginBase<Unit>() {
            override fun onError(errorMessage: String) {
                viewModel.sendPaymentResult.postValue(ApiResult.Failure(errorMessage))
            }

            override fun onEventReady(event: ApiResponse<Unit>) {
                viewModel.sendPaymentResult.postValue(ApiResult.Success(event.data))
            }
        })
    }
}
