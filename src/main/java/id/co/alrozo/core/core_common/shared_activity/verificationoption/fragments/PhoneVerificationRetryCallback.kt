/*
 * Forwards the phone OTP to formData.option as a map keyed by getOtpKey(), tagged "citcall". It
 * does this on every input or submit event, without touching the keyboard.
 */
package id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments

import callback.VerificationCallbacks.ErrorCallback

internal class PhoneVerificationRetryCallback(
    private val fragment: PhoneVerificationFragment
) : ErrorCallback {

    override fun onResult(otp: String, isSubmit: Boolean) {
        fragment.formData?.option?.onResult(mapOf(fragment.getOtpKey() to otp), isSubmit, "citcall")
    }
}
