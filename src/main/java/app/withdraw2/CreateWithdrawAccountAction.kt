/*
 * Creates a withdraw account through the view model's repository and reports progress and outcome
 * into accountResult as ApiResult values, which WithdrawStateObserver turns into a spinner, a
 * toast, a dialog or a finished screen.
 */
package app.withdraw2

import app.api4.ApiResponse
import app.api4.ApiResult
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel
import plugin.LegacyPluginBase

class CreateWithdrawAccountAction(
    private val viewModel: AccountDetailViewModel,
    private val bankCode: String,
    private val accountName: String,
    private val accountNumber: String
) {
    class CreateWithdrawAccountCallback(
        private val viewModel: AccountDetailViewModel
    ) : LegacyPluginBase<WithdrawAccountModel>() {
        override fun onFailure(message: String) {
            // All three callbacks assign value directly, so they must arrive on the main thread,
            // as LiveData.setValue requires.
            viewModel.accountResult.value = ApiResult.Failure(message)
        }

        override fun onEventData(apiResponse: ApiResponse<WithdrawAccountModel>?, message: String) {
            // A failure that still carries a body keeps its data, possibly null, so the server's
            // error list can be shown.
            viewModel.accountResult.value = ApiResult.FailureData(apiResponse?.data, message)
        }

        override fun onEventReady(apiResponse: ApiResponse<WithdrawAccountModel>) {
            viewModel.accountResult.value = ApiResult.Success(apiResponse.data)
        }
    }

    fun invokeSuspend() {
        // Empty is set before the request so the observer shows loading first; whichever callback
        // fires later replaces it.
        viewModel.accountResult.value = ApiResult.Empty()
        viewModel.repository.onTradeEvent(
            bankCode,
            accountName,
            accountNumber,
            CreateWithdrawAccountCallback(viewModel)
        )
    }
}
