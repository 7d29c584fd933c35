/*
 * Handles the reply to a timed email verification request for EmailVerificationViewModel. On error
 * the key is forwarded through p_2.m. On success a cooldown is started, and then the server
 * message and new UUID are posted as ApiResult.Success. Both paths finish by marking the email
 * channel not verified.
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

class EmailTimerVerificationCallback(
    private val viewModel: EmailVerificationViewModel
) : LegacyPluginBase<RequestGeneralDto>() {
    override fun onError(errorKey: String) {
        p_2.m(errorKey, viewModel.mutableResult)
        ResendTimers.setChannelVerified(VerificationOption.EMAIL, false)
    }

    override fun onEventReady(data: ApiResponse<RequestGeneralDto>) {

        // A timeout set on the view model takes priority. If it is null, the cooldown uses its own
        // default length instead.
        val timeout = viewModel.resendTimeoutMillis
        if (timeout != null) {
            ResendTimers.startWhatsAppCooldown(timeout)
        } else {
            ResendTimers.startDefaultWhatsAppCooldown()
        }

        viewModel.mutableResult.setValue(
            ApiResult.Success(
                VerificationViewResultModel(
                    message = data.message,
                    uuid = data.data.newUuid
                )
            )
        )
        ResendTimers.setChannelVerified(VerificationOption.EMAIL, false)
    }
}
