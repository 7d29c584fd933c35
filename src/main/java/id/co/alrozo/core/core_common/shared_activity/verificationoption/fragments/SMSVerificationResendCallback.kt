/*
 * Handles an SMS resend. It reports attemptCount to option.onError before rerunning verification,
 * then increments the count.
 */
package id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments

import callback.VerificationCallbacks.ErrorAction

internal class SMSVerificationResendCallback(
    private val fragment: SMSVerificationFragment
) : ErrorAction {

    override fun run() {
        // Unlike the email variant, this reports the count from before the increment.
        fragment.verificationItem?.option?.onError(fragment.attemptCount, "sms")

        if (fragment.hasArgs) {
            fragment.flow = fragment.verificationItem?.type2fa.orEmpty()
            // Example: with retryLimit 3 and attemptCount 3, the rerun is skipped, yet the count
            // still rises to 4.
            if (fragment.attemptCount < fragment.retryLimit) {
                fragment.runVerification()
            }
        } else {
            fragment.runVerification()
        }

        fragment.attemptCount += 1
    }
}
