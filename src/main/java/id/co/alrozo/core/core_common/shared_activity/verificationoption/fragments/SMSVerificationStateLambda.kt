/*
 * Routes an SMS verification API result to verificationItem.mode by componentType. For type 1, a
 * successful result marked session-expired is reported as verified, and other successes advance
 * with no channel and show the warning box. For type 2, success shows the warning box, advances
 * with keyBase (default "sms") and saves the returned uuid in suffix. SMSVerificationUuidCallback
 * later attaches that uuid to the submitted OTP. For both types, Failure forwards its message and
 * Empty asks for a retry; other types are ignored.
 */
package id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments

import app.api4.ApiResult
import app.authinput.AuthVerificationView
import app.verification3.VerificationViewResultModel

internal class SMSVerificationStateLambda(
    private val fragment: SMSVerificationFragment
) : (ApiResult<*>) -> Unit {

    override fun invoke(apiResult: ApiResult<*>) {
        if (fragment.verificationItem?.componentType == 1) {
            when (apiResult) {
                is ApiResult.Success -> {
                    val result = apiResult.data as VerificationViewResultModel?
                    if (result?.requestChangeDataOTPDto?.isSessionExpired == true) {
                        fragment.verificationItem?.mode
                            ?.onVerified(result.message)
                        // Session expiry returns before onNext and before the warning box is
                        // shown.
                        return
                    }

                    fragment.verificationItem?.mode?.onNext(null)
                    fragment.authView?.setWarningBoxVisibility(true)
                }
                is ApiResult.Failure -> {
                    fragment.verificationItem?.mode?.onFailure(apiResult.message)
                }
                is ApiResult.Empty -> {
                    fragment.verificationItem?.mode?.onRetry()
                }
                else -> {}
            }
            return
        }

        // Any componentType other than 1 or 2 ends here with no callback.
        if (fragment.verificationItem?.componentType != 2) {
            return
        }

        if (apiResult is ApiResult.Success) {
            // Unchecked cast: it fails if authView is null or not an AuthVerificationView.
            val otpView = fragment.authView as AuthVerificationView
            otpView.showWarningBox()
            fragment.verificationItem?.mode?.onNext(
                fragment.keyBase ?: "sms"
            )

            val result = apiResult.data as VerificationViewResultModel?
            val transactionSessionId = result?.uuid
            // A missing payload or uuid stores null, so the uuid entry is left out at submit.
            fragment.suffix = transactionSessionId
            fragment.authView?.setWarningBoxVisibility(true)
            return
        }

        if (apiResult is ApiResult.Failure) {
            fragment.verificationItem?.mode?.onFailure(apiResult.message)
            return
        }

        if (apiResult is ApiResult.Empty) {
            fragment.verificationItem?.mode?.onRetry()
        }
    }
}
