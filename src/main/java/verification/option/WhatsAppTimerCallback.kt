/*
 * Handles the reply to a timed WhatsApp verification request for WhatsAppVerificationViewModel.
 * Errors are forwarded by key through p_2.m. Success starts a cooldown and posts the message and
 * new UUID as ApiResult.Success. Both paths end by marking the WhatsApp channel not verified.
 */
package verification.option

import androidx.fragment.app.p_2
import app.api4.ApiResponse
import app.api4.ApiResult
import app.common.viewmodel.VerificationOption
import app.otp.RequestGeneralDto
import app.util.ResendTimers
import app.verification3.VerificationViewResultModel
import plugin.LegacyPluginBase

class WhatsAppTimerCallback(
    private val viewModel: WhatsAppVerificationViewModel
) : LegacyPluginBase<RequestGeneralDto>() {
    override fun onError(errorKey: String) {
        p_2.m(errorKey, viewModel.mutableResult)
        ResendTimers.setChannelVerified(VerificationOption.WHATSAPP, false)
    }

    override fun onEventReady(data: ApiResponse<RequestGeneralDto>) {
        // A timeout set on the view model is used as given. If it is null, 10_000L applies, which
        // is 10 seconds.
        val timeout = viewModel.resendTimeoutMillis
        if (timeout != null) {
            ResendTimers.startCitcallCooldown(timeout)
        } else {
            ResendTimers.startCitcallCooldown(10_000L)
        }

        viewModel.mutableResult.setValue(
            ApiResult.Success(
                VerificationViewResultModel(
                    message = data.message,
                    uuid = data.data.newUuid
                )
            )
        )
        ResendTimers.setChannelVerified(VerificationOption.WHATSAPP, false)
    }
}
