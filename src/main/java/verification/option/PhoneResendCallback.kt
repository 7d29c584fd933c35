/*
 * Handles the reply to a phone resend request, which carries no payload. An invalid credential
 * posts the fixed KEY_INVALID_CREDENTIAL key through p_2.m and returns false. Other errors forward
 * their own key and mark the phone channel not verified. Success starts the phone cooldown, posts
 * the message with a null payload, and then marks the channel not verified.
 */
package verification.option

import androidx.fragment.app.p_2
import app.api4.ApiResponse
import app.api4.ApiResult
import app.common.viewmodel.VerificationOption
import app.util.ResendTimers
import app.verification3.VerificationViewResultModel
import plugin.LegacyPluginBase

class PhoneResendCallback(
    private val viewModel: PhoneOnlyVerificationViewModel
) : LegacyPluginBase<Void>() {
    override fun onInvalidCredential(): Boolean {
        p_2.m("KEY_INVALID_CREDENTIAL", viewModel.mutableResult)
        return false
    }

    override fun onError(errorKey: String) {
        p_2.m(errorKey, viewModel.mutableResult)
        ResendTimers.setChannelVerified(VerificationOption.PHONE, false)
    }

    override fun onEventReady(data: ApiResponse<Void>) {
        ResendTimers.startPhoneCooldown()
        viewModel.mutableResult.value = ApiResult.Success(VerificationViewResultModel(null, data.message))
        ResendTimers.setChannelVerified(VerificationOption.PHONE, false)
    }

}
