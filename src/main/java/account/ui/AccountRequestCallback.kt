package account.ui

import app.api4.ApiResponse
import app.main2.ViewModelResult
import plugin.LegacyPluginBase

// Posts the outcome of an account request to the view model
class AccountRequestCallback(val viewModel: AccountViewModel) : LegacyPluginBase<Void>() {
    /**
     * A failure ends loading and keeps the message for display.
     */
    override fun onError(errorMessage: String?) {
        viewModel.mutableResult.postValue(ViewModelResult(errorMessage = errorMessage, isSuccess = false, isLoading = false))
    }

    /**
     * The response body is Void, so only success is reported.
     */
    override fun onEventReady(result: ApiResponse<Void>) {
        viewModel.mutableResult.postValue(ViewModelResult(isSuccess = true, isLoading = false))
    }
}
