/*
 * Handles the email change-data OTP reply for EmailVerificationViewModel. Errors are forwarded by
 * key through p_2.m. Success starts a default cooldown and wraps the RequestChangeDataOtpDto
 * payload and message in ApiResult.Success. Both paths mark the email channel not verified.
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

class EmailVerificationCallback(
    private val viewModel: EmailVerificationViewModel
) : LegacyPluginBase<RequestChangeDataOtpDto>() {

    override fun onError(errorKey: String) {
        p_2.m(errorKey, viewModel.mutableResult)
        ResendTimers.setChannelVerified(VerificationOption.EMAIL, false)
    }

    override fun onEventReady(data: ApiResponse<RequestChangeDataOtpDto>) {
        ResendTimers.startDefaultWhatsAppCooldown()
        // LiveData.setValue must be called on the main thread, so this callback has to be
        // delivered there.
        viewModel.mutableResult.setValue(
            ApiResult.Success(
                VerificationViewResultModel(
                    data.data,
                    data.message
                )
            )
        )
        ResendTimers.setChannelVerified(VerificationOption.EMAIL, false)
    }

}
