/*
 * Holds the sign-up form's fields and validation flags as LiveData and turns them into two gates:
 * canProceed for moving between steps and canSubmit for sending. Each check writes its own flag
 * and then calls updateSubmitState, which combines the flags according to the current step. Once
 * the form passes, submitVerdict sends the pre-register request and RegisterCallback writes
 * verdictResult; submitTwoFactor then sends the entered codes through TwoFactorCallback. The lower
 * block offers the same operations under the names the create-account screen uses, so both sets of
 * names lead to the same state.
 */
package app.account.registration

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.api2.ApiService
import app.api4.ApiResult
import app.auth2.AuthListener
import app.auth2.AuthUseCase
import app.auth2.AuthUseCaseImpl
import app.common.callback.ResultCallback
import app.viewmodel.ScreenViewModelContract
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl
import java.util.HashMap
import registration.PreRegisterIDPResponse
import registration.RegisterIDPResponse

class RegistrationViewModel(
    service: AuthUseCaseImpl,
    accountRepository: AccountRepositoryImpl
) : ScreenViewModelContract {

    private val service: AuthUseCase = service
    private val accountRepository: ApiService = accountRepository

    val firstName = MutableLiveData<String>()
    val username = MutableLiveData<String>()

    val phone = MutableLiveData<String>()
    val birthDate = MutableLiveData<String>()
    val countryCode = MutableLiveData<String>()

    val referralCode = MutableLiveData<String>()
    /**
     * Starts at 1, so until setStep(0) is called, updateSubmitState applies the full set of
     * checks.
     */
    var step: Int = 1
        private set

    override val canProceed = MutableLiveData<Boolean>()

    override val usernameStatus = MutableLiveData<Int>()

    override val emailValid = MutableLiveData<Boolean>()
    override val passwordValid = MutableLiveData<Boolean>()
    override val referralStatus     = MutableLiveData<Int>()

    private val _verdictResult =
        MutableLiveData<ApiResult<PreRegisterIDPResponse>>()
    override val verdictResult: MutableLiveData<ApiResult<PreRegisterIDPResponse>>
        get() = _verdictResult
    /**
     * Whether the verdict check passed; set through [setVerified].
     */
    val verdictVerified = MutableLiveData<Boolean?>(false)

    override fun login(context: Context, account: HashMap<String, String>, listener: AuthListener) {
        // The account map is copied into a new map with nullable values; username, which holds the
        // email, and phone are read at call time.
        service.loginWithFirebaseAuth(context, username.value, phone.value, HashMap<String, String?>(account), listener)
    }

    override fun setStep(step: Int) {
        this.step = step
        // Step 0 only needs a country code and a first name, while any other step also needs
        // username and phone. For example, with firstName "x" and countryCode "62" but no phone,
        // step 0 gives true and step 1 gives false.
        if (step == 0) {
            canProceed.setValue(
                !countryCode.value.isNullOrEmpty() &&
                        !firstName.value.isNullOrEmpty()
            )
        } else {
            canProceed.setValue(
                !firstName.value.isNullOrEmpty() &&
                        !username.value.isNullOrEmpty() &&
                        !countryCode.value.isNullOrEmpty() &&
                        !phone.value.isNullOrEmpty()
            )
        }

        updateSubmitState()
    }

    override fun submitTwoFactor(context: Context, email: String, userId: String, twoFactor: HashMap<String, String>, callback: ResultCallback<RegisterIDPResponse?>) {
        // onComplete fires before the request is even sent; the outcome arrives later through
        // TwoFactorCallback's onSuccess or onError.
        callback.onComplete()
        accountRepository.uploadForm(email, userId, username.value, twoFactor, TwoFactorCallback(callback))
    }

    override val canSubmit = MutableLiveData<Boolean>(false)

    override fun validateEmail(email: String?) {
        val emailRegex = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
        val isValid = email != null && email.matches(emailRegex.toRegex())
        emailValid.value = isValid
        updateSubmitState()
    }

    override fun validatePassword(password: String?) {
        // A null or empty password leaves passwordValid and canSubmit as they were.
        if (!password.isNullOrEmpty()) {
            val isValid = password.length >= 6
            passwordValid.value = isValid
            updateSubmitState()
        }
    }

    override fun checkReferralCode(code: String?) {
        when {
            // An empty code gets status 0, the same as a valid one, so the referral is optional.
            // For example, "ab" gives 1 for its length and "ab c1" gives 2 for the space.
            code.isNullOrEmpty() -> referralStatus.setValue(0)
            code.length < 4      -> referralStatus.setValue(1)
            !code.matches(Regex("^[a-zA-Z0-9\\-_]+$")) -> referralStatus.setValue(2)
            else -> referralStatus.setValue(0)
        }
        updateSubmitState()
    }

    override fun validateUsername(username: String?) {
        // Null or empty input changes nothing. Only the passing branch recomputes canSubmit, so a
        // status of 1 or 2 reaches canSubmit only at the next recomputation.
        if (!username.isNullOrEmpty()) {
            when {
                username.length < 4 -> usernameStatus.setValue(1)
                !username.matches(Regex("^[a-zA-Z0-9\\-_]+$")) -> usernameStatus.setValue(2)
                else -> {
                    usernameStatus.value = 0
                    updateSubmitState()
                }
            }
        }
    }

    override fun updateFields(
        firstName: String?,
        email: String?,
        date: String?,
        phoneCode: String?,
        phone: String?,
        referral: String?
    ) {
        firstName?.let { this.firstName.setValue(it) }
        // The email is stored in username; updateFields does not recompute canProceed, which only
        // setStep does.
        email?.let { this.username.setValue(it) }
        date?.let { this.birthDate.setValue(it) }
        phoneCode?.let { this.countryCode.setValue(it) }
        phone?.let { this.phone.setValue(it) }
        referral?.let { this.referralCode.setValue(it) }
        updateSubmitState()
    }

    override fun setVerified(verified: Boolean) { verdictVerified.setValue(verified); updateSubmitState() }

    override fun submitVerdict(matchedAccountId: String?, token: String?, verdictPlayData: String?, verdictToken: Map<String, String>) {
        verdictResult.value = ApiResult.Empty()
        // Arguments are positional. birthDate and countryCode are joined into one string, and a
        // null field appears there as the text "null". The token goes to RegisterCallback, which
        // stamps it on the successful response.
        accountRepository.submitRegistration(
            matchedAccountId,
            verdictPlayData,
            token,
            verdictToken,
            firstName.value,
            "" + birthDate.value + countryCode.value,
            username.value,
            phone.value,
            referralCode.value,
            RegisterCallback(token, this)
        )
    }

    fun updateSubmitState() {
        // Step 0 needs a valid password and referral status 0; other steps also need username
        // status 0, a valid email and verdictVerified true. Flags that were never set count as
        // failing, since null equals neither true nor 0.
        canSubmit.setValue(
            if (step == 0) {
                passwordValid.value == true &&
                        referralStatus.value == 0
            } else {
                usernameStatus.value == 0 &&
                        emailValid.value == true &&
                        passwordValid.value == true &&
                        referralStatus.value == 0 &&
                        verdictVerified.value == true
            }
        )
    }

    // The create-account screen (CreateAccountViewModel, its text watchers and listeners) reads
    // this form's state and calls its checks under the names below.
    /** A pre-register request is on its way: its result is still Empty. */
    val loading: LiveData<Boolean> = Transformations.map(verdictResult) { it is ApiResult.Empty }
    val statusCode get() = usernameStatus
    val enabled get() = emailValid
    val successPrimary get() = passwordValid
    val labelTextId get() = referralStatus
    val showLabel get() = canSubmit
    val result get() = verdictResult

    /** [updateFields] under the screen's parameter names; a password given is checked. */
    fun saveAccountDetails(fullName: String?, phoneNumber: String?, idNumber: String?, email: String?, referralCode: String?, password: String?) {
        // idNumber goes into the birthDate slot and countryCode is left alone. A null password is
        // skipped, and an empty one changes nothing in validatePassword.
        updateFields(fullName, email, idNumber, null, phoneNumber, referralCode)
        if (password != null) validatePassword(password)
    }

    fun setSessionToken(username: String?) = validateUsername(username)

    fun setEmail(email: String?) = validateEmail(email)

    fun setPendingValue(password: String?) = validatePassword(password)

    fun setReferralCode(code: String?) = checkReferralCode(code)

    fun processReferralCode(code: String?) = checkReferralCode(code)

    fun updateFullName(name: String?) = updateFields(name, null, null, null, null, null)

    /**
     * The value is passed in the phoneCode slot, so it lands in countryCode, not phone.
     */
    fun setPhoneNumber(phone: String?) = updateFields(null, null, null, phone, null, null)

    /** The password widget reports its own check; canSubmit follows it. */
    fun setPasswordValid(valid: Boolean) {
        passwordValid.value = valid
        updateSubmitState()
    }

    /** The pre-register request ([submitVerdict]) once the server time or the integrity verdict is in. */
    fun register(matchedAccountId: String?, token: String?, verdictPlayData: String?, verdictToken: Map<String, String>) =
        submitVerdict(matchedAccountId, token, verdictPlayData, verdictToken)

    /**
     * Sends the same request as register and submitVerdict.
     */
    fun getRemoteAppState(matchedAccountId: String?, token: String?, verdictPlayData: String?, verdictToken: Map<String, String>) =
        submitVerdict(matchedAccountId, token, verdictPlayData, verdictToken)

    /** [submitTwoFactor] with the entered codes; without an email argument the form's email (kept in username) is sent. */
    fun verify(context: Context, email: String?, userId: String, twoFactor: HashMap<String, String>, callback: ResultCallback<RegisterIDPResponse?>) =
        submitTwoFactor(context, email ?: username.value.orEmpty(), userId, twoFactor, callback)

    /** The provider sign-up's two-factor step: [submitTwoFactor] with the device id as the user id. */
    fun registerWithProvider(context: Context, deviceId: String?, email: String?, twoFactor: HashMap<String, String>, callback: ResultCallback<RegisterIDPResponse?>) =
        submitTwoFactor(context, email ?: username.value.orEmpty(), deviceId.orEmpty(), twoFactor, callback)

}
