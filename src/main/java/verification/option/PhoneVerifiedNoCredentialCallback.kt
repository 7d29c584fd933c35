/*
 * Handles a phone verification reply for CallAndPhoneVerificationViewModel without its own
 * invalid-credential handling. Errors are forwarded by key through p_2.m. Success starts the phone
 * cooldown and posts the payload and message as ApiResult.Success. Both paths mark the phone
 * channel not verified.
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

class PhoneVerifiedNoCredentialCallback(
    private val viewModel: CallAndPhoneVerificationViewModel
) : LegacyPluginBase<RequestChangeDataOtpDto>() {
    override fun onError(errorKey: String) {
        p_2.m(errorKey, viewModel.mutableResult)
        ResendTimers.setChannelVerified(VerificationOption.PHONE, false)
    }

    override fun onEventReady(data: ApiResponse<RequestChangeDataOtpDto>) {
        ResendTimers.startPhoneCooldown()
        // setValue must run on the main thread, so this callback has to arrive there.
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
