/*
 * Turns the reply to a citcall request into updates on CallAndPhoneVerificationViewModel. Errors
 * are forwarded by key through p_2.m. Success starts a resend cooldown and posts the server
 * message and new UUID as ApiResult.Success. Both paths end by marking the citcall channel not
 * verified.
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

class CitCallVerificationCallback(
    private val viewModel: CallAndPhoneVerificationViewModel
) : LegacyPluginBase<RequestGeneralDto>() {
    override fun onError(errorKey: String) {
        p_2.m(errorKey, viewModel.mutableResult)
        ResendTimers.setChannelVerified(VerificationOption.CITCALL, false)
    }

    override fun onEventReady(data: ApiResponse<RequestGeneralDto>) {
        // The view model's timeout is used when it is set. If it is null, 60_000L applies, which
        // is 60 seconds.
        val timeout = viewModel.resendTimeoutMillis
        if (timeout != null) {
            ResendTimers.startEmailCooldown(timeout)
        } else {
            ResendTimers.startEmailCooldown(60_000L)
        }

        viewModel.mutableResult.setValue(
            ApiResult.Success(
                VerificationViewResultModel(
                    message = data.message,
                    uuid = data.data.newUuid
                )
            )
        )
        ResendTimers.setChannelVerified(VerificationOption.CITCALL, false)
    }

}
