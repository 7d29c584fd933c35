package app.withdraw

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.callback.AnalyticsListener
import app.api4.ApiResponse
import app.main2.ViewModelResult
import plugin.LegacyPluginBase
import withdraw.account.WithdrawAccountStore
import withdraw3.WithdrawConfigModel
import withdraw3.WithdrawConfirmationModel

/**
 * Keeps the account check result and the confirmation result in separate LiveData streams.
 */
internal class WithdrawViewModel(val repository: AnalyticsListener) : ViewModel() {

    var accountLiveData =
        MutableLiveData<ViewModelResult<WithdrawConfigModel>>()
    /**
     * This captures the LiveData instance held at construction, so assigning a new one to
     * accountLiveData is not seen by accountState observers.
     */
    val accountState = accountLiveData
    var bankLiveData =
        MutableLiveData<ViewModelResult<WithdrawConfirmationModel>>()
    val bankState = bankLiveData

    val defaultValue = WithdrawAccountStore.accountListStateRef

    /**
     * Posts a loading state first, then one success or error state from the callback. With no
     * account (null) the config is asked for an empty account id.
     */
    fun checkAccount(accountId: String?) {
        accountLiveData.postValue(ViewModelResult(errorMessage = null, isLoading = true))
        repository.onOrderEvent(object : LegacyPluginBase<WithdrawConfigModel>() {
            override fun onError(errorMessage: String) {
                accountLiveData.postValue(
                    ViewModelResult(
                        data = null,
                        errorMessage = errorMessage,
                        isSuccess = false,
                        isLoading = false
                    )
                )
            }

            // A success result carries a null errorMessage, so consumers must branch on isSuccess.
            override fun onEventReady(response: ApiResponse<WithdrawConfigModel>) {
                accountLiveData.postValue(
                    ViewModelResult(
                        data = response.data,
                        errorMessage = null,
                        isSuccess = true,
                        isLoading = false
                    )
                )
            }
        }, accountId.orEmpty())
    }

    /** [checkAccount] under the name the withdraw screen asks for the account's default template by. */
    fun getDefaultTemplate(accountId: String?) = checkAccount(accountId)
}
