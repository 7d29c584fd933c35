/*
 * Starts a create-account request on PulsaAccountDetailViewModel and reports the outcome through
 * accountResult. run first posts a loading state, then hands the repository a
 * CreateWithdrawAccountCallback. The callback posts either the returned data as a success or the
 * error message as a failure, with loading cleared in both cases. postValue lets the callback
 * publish from any thread.
 */
package app.withdraw2

import app.api4.ApiResponse
import app.main2.ViewModelResult
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel
import plugin.BaseServiceCallback

object CreateWithdrawAccountCoroutine {
    fun run(
        viewModel: PulsaAccountDetailViewModel,
        accountLabel: String,
        accountAddress: String,
        accountName: String
    ) {
        viewModel.run {
            accountResult.postValue(ViewModelResult(isLoading = true))

            // accountAddress and accountName are passed through under the same names;
            // SaveAccountAction-style callers decide which field text fills each one.
            repository.createWithdrawAccount(
                accountLabel = accountLabel,
                accountAddress = accountAddress,
                accountName = accountName,
                callback = CreateWithdrawAccountCallback(this)
            )
        }
    }

    class CreateWithdrawAccountCallback(
        private val viewModel: PulsaAccountDetailViewModel
    ) : BaseServiceCallback<WithdrawAccountModel>() {
        override fun onEventReady(e: ApiResponse<WithdrawAccountModel>) {
            viewModel.accountResult.postValue(
                ViewModelResult(data = e.data, isSuccess = true, isLoading = false)
            )
        }

        override fun onError(msg: String) {
            viewModel.accountResult.postValue(
                ViewModelResult(errorMessage = msg, isSuccess = false, isLoading = false)
            )
        }
    }

}
