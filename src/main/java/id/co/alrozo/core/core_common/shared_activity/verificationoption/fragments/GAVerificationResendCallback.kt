/*
 * Reports a resend on the authenticator step to verificationState.option.onError with the
 * fragment's mode and the "gauth" tag.
 */
package id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments

import callback.VerificationCallbacks.ErrorAction

internal class GAVerificationResendCallback(
    private val fragment: GAVerificationFragment
) : ErrorAction {

    override fun run() {
        fragment.verificationState?.option?.onError(fragment.mode, "gauth")
    }
}
