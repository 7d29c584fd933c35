package app.account.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.auth2.AuthUseCase
import app.provider.ProviderRepository
import registration.PreRegisterIDPResponse

class CreateAccountViewModel2(
    val authUseCase: AuthUseCase,
    val
    createAccountUseCase
    : ProviderRepository
) : ViewModel() {

    /**
     * These are the use case's LiveData objects, read once at construction; this view model keeps
     * no state of its own.
     */
    val remainingTime: LiveData<Int?> = createAccountUseCase.getRemainingTime()
    val isFormValid: LiveData<Boolean?> = createAccountUseCase.getFormValid()
    val isLoading: LiveData<Boolean?> = createAccountUseCase.getLoading()
    val errorCode: LiveData<Int?> = createAccountUseCase.getErrorCode()
    val preRegisterResult: LiveData<ApiResult<PreRegisterIDPResponse>> = createAccountUseCase.getPreRegisterResult()

    /**
     * Omitted arguments default to null. The second and fifth arguments of setRegistrationData are
     * always null from here.
     */
    fun updateRegistrationData(
        accessToken: String? = null,
        expiresAt: String? = null,
        phoneNumber: String? = null,
        provider: String? = null
    ) {
        createAccountUseCase.setRegistrationData(accessToken, null, expiresAt, phoneNumber, null, provider)
    }
}
