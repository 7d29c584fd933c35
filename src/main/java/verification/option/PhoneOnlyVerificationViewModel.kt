package verification.option

import androidx.lifecycle.ViewModel
import androidx.lifecycle.c0_2
import app.api4.ApiResult
import app.auth5.AuthGateway
import app.verification3.VerificationViewResultModel

class PhoneOnlyVerificationViewModel(commonRepo: AuthGateway) : ViewModel() {

    val repository = commonRepo

    /**
     * result holds the instance present at construction. There is no timeout field, so the phone
     * callbacks use the fixed cooldown.
     */
    var mutableResult = c0_2<ApiResult<VerificationViewResultModel>>()
    val result: c0_2<ApiResult<VerificationViewResultModel>> = mutableResult
}
