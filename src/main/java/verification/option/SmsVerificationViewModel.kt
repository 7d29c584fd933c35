package verification.option

import androidx.lifecycle.ViewModel
import androidx.lifecycle.c0_2
import app.api4.ApiResult
import app.auth5.AuthGateway
import app.verification3.VerificationViewResultModel

class SmsVerificationViewModel(commonRepo: AuthGateway) : ViewModel() {

    val repository = commonRepo

    /**
     * result holds the instance present at construction. Reassigning mutableResult would leave
     * result on the old one.
     */
    var mutableResult = c0_2<ApiResult<VerificationViewResultModel>>()
    val result: c0_2<ApiResult<VerificationViewResultModel>> = mutableResult

    /** [mutableResult] and [repository] under the names the SMS fragment reads them by. */
    val loadingState: c0_2<ApiResult<VerificationViewResultModel>> get() = mutableResult
    val requestResult: c0_2<ApiResult<VerificationViewResultModel>> get() = mutableResult
    val gateway: AuthGateway get() = repository


    /**
     * Null selects the 60_000 ms fallback.
     */
    var resendTimeoutMillis: Long? = null
}
