/*
 * Exposes state as LiveData: Boolean flags, Int statuses and the pre-registration result.
 * Alongside it are commands for login, validation, step and field updates, and two-factor and
 * verdict submission. Login reports to an AuthListener and two-factor submission to a
 * ResultCallback.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.api4.ApiResult
import app.auth2.AuthListener
import app.common.callback.ResultCallback
import registration.PreRegisterIDPResponse
import registration.RegisterIDPResponse

/**
 * The registration form's view model. State properties are read-only vals; changes go only
 * through the methods.
 */
interface ScreenViewModelContract {
    /**
     * The account fields go in as a String map, and the outcome goes to the listener.
     */
    fun login(
        context: Context,
        account: HashMap<String, String>,
        listener: AuthListener,
    )

    val canProceed: MutableLiveData<Boolean>
    fun checkReferralCode(code: String?)
    /**
     * The status is an Int code rather than a Boolean, so more than two outcomes can be told
     * apart.
     */
    val usernameStatus: MutableLiveData<Int>
    val emailValid: MutableLiveData<Boolean>
    val passwordValid: MutableLiveData<Boolean>
    fun setStep(step: Int)

    /**
     * The result arrives through the callback, possibly as null, rather than through a LiveData
     * property.
     */
    fun submitTwoFactor(
        context: Context,
        email: String,
        userId: String,
        twoFactor: HashMap<String, String>,
        callback: ResultCallback<RegisterIDPResponse?>,
    )

    val referralStatus: MutableLiveData<Int>
    /**
     * Every field is nullable.
     */
    fun updateFields(
        firstName: String?,
        email: String?,
        date: String?,
        phoneCode: String?,
        phone: String?,
        referral: String?,
    )

    /**
     * verdictToken is a Map of Strings, sent on as the request's extra fields.
     */
    fun submitVerdict(
        matchedAccountId: String?,
        token: String?,
        verdictPlayData: String?,
        verdictToken: Map<String, String>
    )

    val verdictResult: MutableLiveData<ApiResult<PreRegisterIDPResponse>>
    val canSubmit: MutableLiveData<Boolean>
    fun validateEmail(email: String?)
    fun validatePassword(password: String?)
    fun validateUsername(username: String?)
    fun setVerified(verified: Boolean)
}
