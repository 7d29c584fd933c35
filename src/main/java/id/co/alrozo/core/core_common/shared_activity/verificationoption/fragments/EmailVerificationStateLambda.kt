/*
 * Routes the outcome of an email verification API call to the callbacks on verificationData.kind,
 * chosen by componentType. For type 1, a successful result marked session-expired counts as
 * verified, and any other success advances with no channel. For type 2, success shows the warning
 * box, advances with channel (default "email") and stores the returned uuid as sessionId. For both
 * types, Failure forwards its message and Empty asks for a retry. Other componentType values are
 * ignored.
 */
package id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments

import app.api4.ApiResult
import app.authinput.AuthVerificationView
import app.verification3.VerificationViewResultModel

internal class EmailVerificationStateLambda(
    private val fragment: EmailVerificationFragment
) : (ApiResult<*>) -> Unit {

    override fun invoke(apiResult: ApiResult<*>) {
        if (fragment.verificationData?.componentType == 1) {
            when (apiResult) {
                is ApiResult.Success -> {
                    // The cast is nullable, so a null payload skips the expiry check and goes on
                    // to onNext(null).
                    val result = apiResult.data as VerificationViewResultModel?
                    if (result?.requestChangeDataOTPDto?.isSessionExpired == true) {
                        fragment.verificationData?.kind
                            ?.onVerified(result.message)
                        return
                    }

                    fragment.verificationData?.kind?.onNext(null)
                }
                is ApiResult.Failure -> {
                    fragment.verificationData?.kind?.onFailure(apiResult.message)
                }
                is ApiResult.Empty -> {
                    fragment.verificationData?.kind?.onRetry()
                }
                else -> {}
            }
            return
        }

        // Any componentType other than 1 or 2 stops here with no callback.
        if (fragment.verificationData?.componentType != 2) {
            return
        }

        if (apiResult is ApiResult.Success) {
            // Unchecked cast: it fails if verificationView is null or not an AuthVerificationView.
            val verifyView = fragment.verificationView as AuthVerificationView
            verifyView.showWarningBox()
            fragment.verificationData?.kind?.onNext(
                fragment.channel ?: "email"
            )

            val result = apiResult.data as VerificationViewResultModel?
            val transactionSessionId = result?.uuid
            // EmailVerificationUuidCallback reads this sessionId to add the uuid entry at submit;
            // a missing payload or uuid stores null.
            fragment.sessionId = transactionSessionId
            return
        }

        if (apiResult is ApiResult.Failure) {
            fragment.verificationData?.kind?.onFailure(apiResult.message)
            return
        }

        if (apiResult is ApiResult.Empty) {
            fragment.verificationData?.kind?.onRetry()
        }
    }
}
