/*
 * Handles the reply to an email resend, whose body has no payload (Void). Errors reach the view
 * model's result through p_2.m. Success starts a default cooldown and posts the message with a
 * null payload. Both paths mark the email channel not verified.
 */
package verification.option

import androidx.fragment.app.p_2
import app.api4.ApiResponse
import app.api4.ApiResult
import app.common.viewmodel.VerificationOption
import app.util.ResendTimers
import app.verification3.VerificationViewResultModel
import plugin.LegacyPluginBase

class EmailResendCallback(
    private val viewModel: EmailVerificationViewModel
) : LegacyPluginBase<Void>() {
    override fun onError(errorKey: String) {
        p_2.m(errorKey, viewModel.mutableResult)
        ResendTimers.setChannelVerified(VerificationOption.EMAIL, false)
    }

    override fun onEventReady(data: ApiResponse<Void>) {
        ResendTimers.startDefaultWhatsAppCooldown()
        viewModel.mutableResult.value = ApiResult.Success(VerificationViewResultModel(null, data.message))
        ResendTimers.setChannelVerified(VerificationOption.EMAIL, false)
    }
}
