/*
 * Exposes a repository-backed registration flow to screens. The LiveData fields are read from the
 * repository once, at construction. Each update method forwards its arguments to the repository
 * and fills the slots it does not take with null.
 */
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

    val remainingTime: LiveData<Int?> = createAccountUseCase.getRemainingTime()
    val isFormValid: LiveData<Boolean?> = createAccountUseCase.getFormValid()
    val isLoading: LiveData<Boolean?> = createAccountUseCase.getLoading()
    val errorCode: LiveData<Int?> = createAccountUseCase.getErrorCode()
    val preRegisterResult: LiveData<ApiResult<PreRegisterIDPResponse>> = createAccountUseCase.getPreRegisterResult()

    fun updateRegistrationData(
        accessToken: String? = null,
        expiresAt: String? = null,
        phoneNumber: String? = null,
        provider: String? = null
    ) {
        // Only the token, expiry, phone and provider slots come from the caller, and each defaults
        // to null. The second and fifth arguments are always null.
        createAccountUseCase.setRegistrationData(accessToken, null, expiresAt, phoneNumber, null, provider)
    }

    // The provider sign-up screen and its watchers call the use case and observe the form state
    // under these names.
    val useCase get() = createAccountUseCase
    /**
     * Each alias returns the same LiveData as the field named on its right. For example,
     * registerError is isFormValid and phoneValidation is isLoading.
     */
    val registerResult get() = preRegisterResult
    val registerError get() = isFormValid
    val usernameValidation get() = remainingTime
    val phoneValidation get() = isLoading
    val referralValidation get() = errorCode

    fun saveAccountDetails(
        fullName: String? = null,
        phoneNumber: String? = null,
        idNumber: String? = null,
        email: String? = null,
        referralCode: String? = null,
        password: String? = null
    ) {
        createAccountUseCase.saveAccountDetails(fullName, phoneNumber, idNumber, email, referralCode, password)
    }

    fun updateForm(countryCode: String? = null, phoneNumber: String? = null, referralCode: String? = null) {
        // The first three slots are always null; only the country code, phone and referral code
        // are forwarded.
        createAccountUseCase.updateFields(null, null, null, countryCode, phoneNumber, referralCode)
    }
}
