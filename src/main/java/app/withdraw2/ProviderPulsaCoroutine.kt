package app.withdraw2

import app.api4.ApiResponse
import app.main2.ViewModelResult
import withdraw3.WithdrawPulsaItemModel
import plugin.BaseServiceCallback

/**
 * Requests provider pulsa data for a provider code and publishes the result on detailResult.
 * Unlike CreateWithdrawAccountCoroutine, it posts no loading state before the request. Observers
 * therefore see only the final success with its data, or the failure with its message.
 */
object ProviderPulsaCoroutine {
    fun run(viewModel: PulsaAccountDetailViewModel, providerCode: String) {
        viewModel.run {
            repository.getProviderPulsa(callback = ProviderPulsaCallback(this), providerCode)
        }
    }

    class ProviderPulsaCallback(
        private val viewModel: PulsaAccountDetailViewModel
    ) : BaseServiceCallback<WithdrawPulsaItemModel>() {
        override fun onEventReady(e: ApiResponse<WithdrawPulsaItemModel>) {
            viewModel.detailResult.postValue(
                ViewModelResult(data = e.data, isSuccess = true, isLoading = false)
            )
        }

        override fun onError(msg: String) {
            viewModel.detailResult.postValue(
                ViewModelResult( errorMessage = msg, isSuccess = false, isLoading = false)
            )
        }
    }

}
