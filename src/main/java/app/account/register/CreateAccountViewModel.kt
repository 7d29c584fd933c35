package app.account.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import registration.RegisterIDPResponse
import app.account.usecase.CreateAccountUseCase

class CreateAccountViewModel constructor(
    createAccountUseCase: CreateAccountUseCase
) : ViewModel() {
    
    // Store the use case
    val useCase = createAccountUseCase
    
    // Expose LiveData properties
    val loading = useCase.loading
    val statusCode = useCase.statusCode
    val enabled = useCase.enabled
    val successPrimary = useCase.successPrimary
    val labelTextId = useCase.labelTextId
    val showLabel = useCase.showLabel
    val result = useCase.result
    
    fun saveAccountDetails(
        fullName: String? = null,
        phoneNumber: String? = null,
        idNumber: String? = null,
        email: String? = null,
        referralCode: String? = null,
        password: String? = null
    ) {
        useCase.saveAccountDetails(
            fullName,
            phoneNumber,
            idNumber,
            email,
            referralCode,
            password
        )
    }

    // The screen calls the use case as its handler and register use case.
    val handler get() = useCase
    val registerUseCase get() = useCase

    /** The pre-register results: its failures, and the request id a success hands to verification. */
    val preRegisterFailed get() = result
    val verificationRequired: LiveData<String?> =
        Transformations.map(result) { (it as? ApiResult.Success)?.data?.getTemporaryToken() }
    val apiError: LiveData<String?> = Transformations.map(result) { (it as? ApiResult.Failure)?.message }

    /**
     * The register (verification) outcome and a nonce to attest, as the screen observes them; the
     * verification request reports to its own callback.
     */
    val registerFailed = MutableLiveData<ApiResult<RegisterIDPResponse>>()
    val registerSuccess = MutableLiveData<Boolean?>()
    val integrityResult = MutableLiveData<String?>()

    /**
     * The form's country code, phone number, email and referral code, as those inputs change. The
     * use case's six fields are, in order, the username, email, country code, phone number,
     * password and referral code, as the pre-register request sends them (hp is the country code
     * and the number).
     */
    fun updateForm(countryCode: String? = null, phoneNumber: String? = null, email: String? = null, referralCode: String? = null) {
        useCase.updateFields(null, email, countryCode, phoneNumber, null, referralCode)
    }

    /** The username, referral code and password (pendingValue) as typed. */
    fun validateForm(username: String? = null, referralCode: String? = null, pendingValue: String? = null) {
        useCase.updateFields(username, null, null, null, pendingValue, referralCode)
    }
}
