/*
 * Handles an SMS resend reply with no payload. Errors are forwarded by key through p_2.m. Success
 * starts a fixed 60_000 ms (60 s) SMS cooldown and posts the message with a null payload. Both
 * paths mark the SMS channel not verified.
 */
package verification.option

import androidx.fragment.app.p_2
import app.api4.ApiResponse
import app.api4.ApiResult
import app.common.viewmodel.VerificationOption
import app.util.ResendTimers
import app.verification3.VerificationViewResultModel
import plugin.LegacyPluginBase

class SmsResendCallback(
    private val viewModel: SmsVerificationViewModel
) : LegacyPluginBase<Void>() {
    override fun onError(errorKey: String) {
        p_2.m(errorKey, viewModel.mutableResult)
        ResendTimers.setChannelVerified(VerificationOption.SMS, false)
    }

    override fun onEventReady(data: ApiResponse<Void>) {
        ResendTimers.startSmsCooldown(60_000L)
        viewModel.mutableResult.value = ApiResult.Success(VerificationViewResultModel(null, data.message))
        ResendTimers.setChannelVerified(VerificationOption.SMS, false)
    }

}
