package verification.option

import androidx.lifecycle.ViewModel
import androidx.lifecycle.c0_2
import app.api4.ApiResult
import app.auth5.AuthGateway
import app.verification3.VerificationViewResultModel

class EmailVerificationViewModel(commonRepo: AuthGateway) : ViewModel() {

    val repository = commonRepo

    /**
     * result holds the instance present at construction. Reassigning mutableResult would leave
     * result on the old one.
     */
    var mutableResult = c0_2<ApiResult<VerificationViewResultModel>>()
    val result: c0_2<ApiResult<VerificationViewResultModel>> = mutableResult
    /**
     * Null makes callbacks use their default cooldown.
     */
    var resendTimeoutMillis: Long? = null
}
