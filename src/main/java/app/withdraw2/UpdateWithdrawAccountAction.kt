/*
 * Updates an existing withdraw account through the repository and writes loading, failure and
 * success as ViewModelResult values into submitResult, which ResultObserver renders.
 */
package app.withdraw2

import app.api4.ApiResponse
import app.main2.ViewModelResult
import plugin.LegacyPluginBase

class UpdateWithdrawAccountAction(
    private val viewModel: AccountDetailViewModel,
    private val bankCode: String,
    private val accountName: String,
    private val accountNumber: String,
    private val accountId: String
) {
    class UpdateWithdrawAccountCallback(
        private val viewModel: AccountDetailViewModel
    ) : LegacyPluginBase<Unit>() {
        override fun onFailure(message: String) {
            // A failure carries no data, only the message that ResultObserver toasts.
            viewModel.submitResult.value = ViewModelResult(null, message, false, false)
        }

        override fun onEventReady(apiResponse: ApiResponse<Unit>) {
            viewModel.submitResult.value = ViewModelResult(
                apiResponse.data,
                apiResponse.message,
                true,
                false
            )
        }
    }

    fun invokeSuspend() {
        // Loading is set first so the spinner appears before the request; either callback replaces
        // it, and because both assign value, they must run on the main thread.
        viewModel.submitResult.value = ViewModelResult(isLoading = true)
        viewModel.repository.onVerificationEvent(
            bankCode,
            accountName,
            accountNumber,
            accountId,
            UpdateWithdrawAccountCallback(viewModel)
        )
    }
}
