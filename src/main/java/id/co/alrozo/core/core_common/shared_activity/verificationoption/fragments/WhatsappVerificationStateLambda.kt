/*
 * Dispatches a WhatsApp verification API result to verificationState.mode by componentType. For
 * type 1, a session-expired success is reported as verified, and other successes advance with
 * null. For type 2, success shows the warning box, advances with customPrefix (default "whatsapp")
 * and saves the returned uuid in otpResult. For both types, Empty asks for a retry and Failure
 * forwards its message; other types are ignored.
 */
package id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments

import app.api4.ApiResult
import app.authinput.AuthVerificationView
import app.verification3.VerificationViewResultModel

internal class WhatsappVerificationStateLambda(private val fragment: WhatsappVerificationFragment) :
    Function1<ApiResult<VerificationViewResultModel>, Unit> {
    override fun invoke(apiResult: ApiResult<VerificationViewResultModel>) {
        if (fragment.verificationState?.componentType == 1) {
            if (apiResult is ApiResult.Success) {
                val result = apiResult.data as VerificationViewResultModel?
                if (result?.requestChangeDataOTPDto?.isSessionExpired == true) {
                    fragment.verificationState?.mode?.onVerified(result.message)
                    // Only the expired case returns here; the other type 1 outcomes continue to
                    // the check below.
                    return
                } else {
                    fragment.verificationState?.mode?.onNext(null)
                }
            } else if (apiResult is ApiResult.Empty) {
                fragment.verificationState?.mode?.onRetry()
            } else if (apiResult is ApiResult.Failure) {
                fragment.verificationState?.mode?.onFailure(apiResult.message)
            }
        }

        // Type 1 results reach this check after their branch and stop here, so none is handled
        // twice.
        if (fragment.verificationState?.componentType != 2) {
            return
        }

        if (apiResult is ApiResult.Empty) {
            fragment.verificationState?.mode?.onRetry()
        } else if (apiResult is ApiResult.Success) {
            // Both the visibility flag and showWarningBox are applied. The cast that follows fails
            // if authView is null or not an AuthVerificationView.
            fragment.authView?.setWarningBoxVisibility(true)
            (fragment.authView as AuthVerificationView).showWarningBox()
            fragment.verificationState?.mode
                ?.onNext(fragment.customPrefix ?: "whatsapp")

            val result = apiResult.data as VerificationViewResultModel?
            val transactionSessionId = result?.uuid
            // A missing payload or uuid stores null in otpResult.
            fragment.otpResult = transactionSessionId
        } else if (apiResult is ApiResult.Failure) {
            fragment.verificationState?.mode?.onFailure(apiResult.message)
        }
    }
}
