package app.withdraw2

import app.api4.ApiResponse
import app.main2.ViewModelResult
import plugin.BaseServiceCallback

/**
 * Sends an account update through the repository and reports progress on submitResult. It posts a
 * loading state first, and the callback then posts a success or a failure, with loading cleared in
 * both cases.
 */
object UpdateWithdrawAccountCoroutine {
    fun run(
        viewModel: PulsaAccountDetailViewModel,
        accountId: String,
        accountLabel: String,
        accountModel: String,
        amount: String
    ) {
        viewModel.run {
            submitResult.postValue(ViewModelResult(isLoading = true))

            // The amount argument is forwarded as accountName, while accountModel keeps its name.
            repository.updateWithdrawAccount(
                accountId = accountId,
                accountLabel = accountLabel,
                accountModel = accountModel,
                accountName = amount,
                callback = UpdateWithdrawAccountCallback(this)
            )
        }
    }

    class UpdateWithdrawAccountCallback(val viewModel: PulsaAccountDetailViewModel) :
        BaseServiceCallback<Unit>() {
        /**
         * A success also carries the response message as errorMessage, so observers can still
         * receive text. PulsaStateObserver, for example, returns it as key_message.
         */
        override fun onEventReady(e: ApiResponse<Unit>) {
            viewModel.submitResult.postValue(
                ViewModelResult(
                    data = e.data, errorMessage = e.message,
                    isSuccess = true, isLoading = false
                )
            )
        }

        override fun onError(msg: String) {
            viewModel.submitResult.postValue(
                ViewModelResult(
                    errorMessage = msg,
                    isSuccess = false, isLoading = false
                )
            )
        }
    }

}
