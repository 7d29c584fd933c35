/*
 * Handles the reply to an SMS verification request for SmsVerificationViewModel. Errors are
 * forwarded by key through p_2.m. Success starts the SMS cooldown and posts the message and new
 * UUID as ApiResult.Success. Both paths end by marking the SMS channel not verified.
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

class SmsVerificationCallback(
    private val viewModel: SmsVerificationViewModel
) : LegacyPluginBase<RequestGeneralDto>() {
    override fun onError(errorKey: String) {
        p_2.m(errorKey, viewModel.mutableResult)
        ResendTimers.setChannelVerified(VerificationOption.SMS, false)
    }

    override fun onEventReady(data: ApiResponse<RequestGeneralDto>) {
        // A set timeout such as 30_000 gives a 30 s cooldown. If it is null, 60_000 ms (60 s) is
        // used instead.
        val timeout = viewModel.resendTimeoutMillis
        if (timeout != null) {
            ResendTimers.startSmsCooldown(timeout)
        } else {
            ResendTimers.startSmsCooldown(60_000L)
        }

        viewModel.mutableResult.setValue(
            ApiResult.Success(
                VerificationViewResultModel(
                    message = data.message,
                    uuid = data.data.newUuid
                )
            )
        )
        ResendTimers.setChannelVerified(VerificationOption.SMS, false)
    }

}
