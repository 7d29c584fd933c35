/*
 * Handles a resend on the email step. If settings exist, it reruns verification only while
 * resendCount is below retryLimit; otherwise it always reruns. It then increments resendCount and
 * reports the new count with the "email" tag.
 */
package id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments

import callback.VerificationCallbacks.ErrorAction

internal class EmailVerificationResendCallback(
    private val fragment: EmailVerificationFragment
) : ErrorAction {

    override fun run() {
        if (fragment.hasSettings) {
            fragment.flowType = fragment.verificationData?.type2fa.orEmpty()
            // Example: with retryLimit 3, a resendCount of 2 reruns; at 3 the rerun is skipped,
            // but the count still rises to 4.
            if (fragment.resendCount < fragment.retryLimit) {
                fragment.runVerification()
            }
        } else {
            fragment.runVerification()
        }

        fragment.resendCount += 1
        fragment.verificationData?.option?.onError(fragment.resendCount, "email")
    }
}
