/*
 * Sends an SMS OTP to verificationItem.option as a map keyed by getOtpKey(), tagged "sms", hiding
 * the keyboard first on submit.
 */
package id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments

import callback.VerificationCallbacks.ErrorCallback
import util.hideKeyboard

internal class SMSVerificationSubmitCallback(
    private val fragment: SMSVerificationFragment
) : ErrorCallback {

    override fun onResult(
        otp: String,
        isSubmit: Boolean
    ) {
        if (isSubmit) {
            hideKeyboard(fragment)
        }

        // Returns without forwarding when verificationItem is null, after the keyboard is already
        // hidden.
        val component = fragment.verificationItem ?: return

        component.option?.onResult(mapOf(fragment.getOtpKey() to otp), isSubmit, "sms")
    }
}
