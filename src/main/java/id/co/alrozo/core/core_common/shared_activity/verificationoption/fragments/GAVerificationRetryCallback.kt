/*
 * Passes the authenticator OTP to verificationState.option as a map keyed by getOtpKey(), tagged
 * "gauth".
 */
package id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments

import callback.VerificationCallbacks.ErrorCallback
import util.hideKeyboard

internal class GAVerificationRetryCallback(
    private val fragment: GAVerificationFragment
) : ErrorCallback {

    override fun onResult(
        otp: String,
        isSubmit: Boolean
    ) {
        // The keyboard is hidden only on submit; input updates (isSubmit false) leave it open.
        if (isSubmit) {
            hideKeyboard(fragment)
        }

        fragment.verificationState?.option?.onResult(mapOf(fragment.getOtpKey() to otp), isSubmit, "gauth")
    }
}
