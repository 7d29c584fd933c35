/*
 * Forwards an entered email OTP to verificationData.option as a one-entry map keyed by
 * getOtpKey(), tagged "email"; nothing is sent while verificationData is null.
 */
package id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments

import callback.VerificationCallbacks.ErrorCallback

internal class EmailVerificationSubmitCallback(
    private val fragment: EmailVerificationFragment
) : ErrorCallback {

    override fun onResult(
        otp: String,
        isSubmit: Boolean
    ) {
        val component = fragment.verificationData ?: return

        component.option?.onResult(mapOf(fragment.getOtpKey() to otp), isSubmit, "email")
    }
}
