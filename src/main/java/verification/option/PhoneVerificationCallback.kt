/*
 * Handles a phone verification reply for PhoneOnlyVerificationViewModel across three outcomes. An
 * invalid credential posts the fixed KEY_INVALID_CREDENTIAL key through p_2.m and returns false.
 * Other errors post their own key. Success starts the phone cooldown and posts the payload and
 * message as ApiResult.Success. Every path marks the phone channel not verified.
 */
package verification.option

import androidx.fragment.app.p_2
import app.api4.ApiResponse
import app.api4.ApiResult
import app.common.viewmodel.VerificationOption
import app.otp.RequestChangeDataOtpDto
import app.util.ResendTimers
import app.verification3.VerificationViewResultModel
import plugin.LegacyPluginBase

class PhoneVerificationCallback(
    private val viewModel: PhoneOnlyVerificationViewModel
) : LegacyPluginBase<RequestChangeDataOtpDto>() {
    override fun onInvalidCredential(): Boolean {
        p_2.m("KEY_INVALID_CREDENTIAL", viewModel.mutableResult)
        ResendTimers.setChannelVerified(VerificationOption.PHONE, false)
        return false
    }

    override fun onError(errorKey: String) {
        p_2.m(errorKey, viewModel.mutableResult)
        ResendTimers.setChannelVerified(VerificationOption.PHONE, false)
    }

    override fun onEventReady(data: ApiResponse<RequestChangeDataOtpDto>) {
        ResendTimers.startPhoneCooldown()
        // setValue asserts the main thread.
        viewModel.mutableResult.setValue(
            ApiResult.Success(
                VerificationViewResultModel(
                    data.data,
                    data.message
                )
            )
        )
        ResendTimers.setChannelVerified(VerificationOption.PHONE, false)
    }

}
