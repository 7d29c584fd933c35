/*
 * Handles the WhatsApp change-data OTP reply for WhatsAppVerificationViewModel. Errors are
 * forwarded by key through p_2.m. Success starts a fixed 10_000 ms (10 s) cooldown and posts the
 * payload and message as ApiResult.Success. Both paths mark the WhatsApp channel not verified.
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

class WhatsAppVerificationCallback(
    private val viewModel: WhatsAppVerificationViewModel
) : LegacyPluginBase<RequestChangeDataOtpDto>() {

    override fun onError(errorKey: String) {
        p_2.m(errorKey, viewModel.mutableResult)
        ResendTimers.setChannelVerified(VerificationOption.WHATSAPP, false)
    }

    override fun onEventReady(data: ApiResponse<RequestChangeDataOtpDto>) {
        ResendTimers.startCitcallCooldown(10_000L)
        // setValue must be called on the main thread.
        viewModel.mutableResult.setValue(
            ApiResult.Success(
                VerificationViewResultModel(
                    data.data,
                    data.message
                )
            )
        )
        ResendTimers.setChannelVerified(VerificationOption.WHATSAPP, false)
    }

}
