/*
 * Holds the gateway and the result LiveData that the phone-only callbacks post to. Unlike the
 * other verification view models, it carries no resend timeout.
 */
package verification.option

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.api4.ApiResult
import app.auth5.AuthGateway
import app.verification3.VerificationViewResultModel

class PhoneOnlyVerificationViewModel(commonRepo: AuthGateway) : ViewModel() {

    val repository = commonRepo

    var mutableResult = MutableLiveData<ApiResult<VerificationViewResultModel>>()
    val result: MutableLiveData<ApiResult<VerificationViewResultModel>> = mutableResult
}
