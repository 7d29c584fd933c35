package id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments

import error.ErrorInfo

/**
 * Handles resend requests when the WhatsApp verification timer ends.
 * If the retry limit is not yet reached, it triggers the verification request again.
 * The increased attempt count is always passed to the verification option listener.
 */
class WhatsappResendTimerListener(val fragment: WhatsappVerificationFragment) : ErrorInfo.ErrorAction {
    override fun run() {
        // Once attemptCount reaches retryLimit the request is not sent again, but the count still
        // goes up and is still reported.
        if (fragment.retryCount < fragment.retryCountValue) {
            if (fragment.isInfo) {
                // With config, flow is reset to the 2FA type from the args, or "" when there is
                // none, before the request is sent again.
                fragment.type2fa = fragment.verificationState?.type2fa ?: ""
            }
            fragment.runVerification()
        }
        fragment.retryCount++
        fragment.verificationState?.option?.onError(fragment.retryCount, "whatsapp")
    }
}
