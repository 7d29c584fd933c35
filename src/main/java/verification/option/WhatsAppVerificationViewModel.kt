/*
 * Holds the gateway, the result LiveData that the WhatsApp callbacks post to, and an optional
 * resend timeout.
 */
package verification.option

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.api4.ApiResult
import app.auth5.AuthGateway
import app.verification3.VerificationViewResultModel

class WhatsAppVerificationViewModel(commonRepo: AuthGateway) : ViewModel() {

    val repository = commonRepo

    var mutableResult = MutableLiveData<ApiResult<VerificationViewResultModel>>()
    val result: MutableLiveData<ApiResult<VerificationViewResultModel>> = mutableResult
    /**
     * When null, WhatsAppTimerCallback falls back to 10_000 ms.
     */
    var resendTimeoutMillis: Long? = null
}
