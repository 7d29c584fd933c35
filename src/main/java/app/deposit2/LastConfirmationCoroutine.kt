package app.deposit2

import app.api4.ApiResponse
import app.api4.ApiResult
import app.dca.model.DepositLastConfirmationResponse
import plugin.LegacyPluginBase

/**
 * Fetches the last deposit confirmation (deposit/last-confirmation). The result reaches the screen
 * only through checkResult; Empty is posted first so observers see a loading state.
 */
internal fun DepositConfirmationNoInvoiceViewModel.getLastConfirmation() {
    val viewModel = this
    viewModel.checkResult.postValue(ApiResult.Empty())
    viewModel.repository.onItemPinned(object : LegacyPluginBase<DepositLastConfirmationResponse>() {
        override fun onError(errorMessage: String) {
            viewModel.checkResult.postValue(ApiResult.Failure(errorMessage))
        }

        override fun onEventReady(event: ApiResponse<DepositLastConfirmationResponse>) {
            viewModel.checkResult.postValue(ApiResult.Success(event.data))
        }
    })
}
