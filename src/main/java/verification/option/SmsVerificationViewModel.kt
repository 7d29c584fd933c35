/*
 * Holds the gateway, the result LiveData and an optional resend timeout for the SMS callbacks, and
 * exposes the same objects under extra names.
 */
package verification.option

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.api4.ApiResult
import app.auth5.AuthGateway
import app.verification3.VerificationViewResultModel

class SmsVerificationViewModel(commonRepo: AuthGateway) : ViewModel() {

    val repository = commonRepo

    var mutableResult = MutableLiveData<ApiResult<VerificationViewResultModel>>()
    /**
     * This is captured once, so it keeps the original instance if mutableResult is later
     * reassigned.
     */
    val result: MutableLiveData<ApiResult<VerificationViewResultModel>> = mutableResult

    /** [mutableResult] and [repository] under the names the SMS fragment reads them by. */
    val loadingState: MutableLiveData<ApiResult<VerificationViewResultModel>> get() = mutableResult
    /**
     * These getters read mutableResult and repository on every access, so they follow any
     * reassignment.
     */
    val requestResult: MutableLiveData<ApiResult<VerificationViewResultModel>> get() = mutableResult
    val gateway: AuthGateway get() = repository


    /**
     * When null, SmsVerificationCallback uses a 60_000 ms cooldown.
     */
    var resendTimeoutMillis: Long? = null
}
