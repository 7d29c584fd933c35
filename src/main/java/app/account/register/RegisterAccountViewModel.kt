/*
 * Joins the auth use case's credential and user state streams with the create-password result
 * stream that AuthResultCallback fills.
 */
package app.account.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.api4.ApiResult
import app.auth2.AuthUseCase
import registration.CreatePasswordResponse
import app.api2.ApiService

class RegisterAccountViewModel(
    val authUseCase: AuthUseCase,
    val accountRepository: ApiService
) : ViewModel() {

    /**
     * Both auth streams are fetched once, at construction.
     */
    val authStateLiveData = authUseCase.getCredentialState()
    val authEventLiveData = authUseCase.getUserState()
    var resultLiveData: MutableLiveData<ApiResult<CreatePasswordResponse>> = MutableLiveData()
    /**
     * The Ref keeps the instance from construction, while createPasswordState reads resultLiveData
     * again on each access.
     */
    val resultLiveDataRef: MutableLiveData<ApiResult<CreatePasswordResponse>> = resultLiveData

    // The dashboard's next-step handler reads the password step's state and service by these names.
    val createPasswordState get() = resultLiveData
    val passwordUseCase get() = accountRepository

}
