/*
 * Dispatches a phone verification API result to formData.mode by componentType; nothing happens
 * while formData is null. For type 1, a successful session-expired result is reported as verified,
 * and any other success advances. For type 2, success shows the warning box and advances. For both
 * types, Empty asks for a retry and Failure forwards the message. Unlike the email and SMS
 * variants, type 2 advances with null and stores no uuid.
 */
package id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments

import app.api4.ApiResult
import app.authinput.AuthVerificationView
import app.verification3.VerificationViewResultModel

internal class PhoneVerificationStateLambda(
    private val fragment: PhoneVerificationFragment
) : (ApiResult<*>) -> Unit {

    override fun invoke(result: ApiResult<*>) {
        val component = fragment.formData ?: return

        if (component.componentType == 1) {
            when (result) {
                is ApiResult.Success -> {
                    // A null payload skips the expiry check and falls through to onNext(null).
                    val data = result.data as VerificationViewResultModel?
                    if (data?.requestChangeDataOTPDto?.isSessionExpired == true) {
                        fragment.formData?.mode?.onVerified(data.message)
                        return
                    }

                    fragment.formData?.mode?.onNext(null)
                }
                is ApiResult.Empty -> {
                    component.mode?.onRetry()
                }
                is ApiResult.Failure -> {
                    component.mode?.onFailure(result.message)
                }
                else -> {}
            }
            return
        }

        // Any componentType other than 1 or 2 is ignored.
        if (component.componentType != 2) {
            return
        }

        // On Success, otpView is cast to AuthVerificationView without a check, so another view
        // type or null makes the cast fail.
        when (result) {
            is ApiResult.Empty -> {
                component.mode?.onRetry()
            }
            is ApiResult.Failure -> {
                component.mode?.onFailure(result.message)
            }
            is ApiResult.Success -> {
                (fragment.otpView as AuthVerificationView).showWarningBox()
                fragment.formData?.mode?.onNext(null)
            }
            else -> {}
        }
    }
}
