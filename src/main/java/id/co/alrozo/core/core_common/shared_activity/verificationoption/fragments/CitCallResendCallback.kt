/*
 * Reports the retry count to the option, reruns verification while the count is below maxAttempts,
 * then counts the attempt.
 */
package id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments

import error.ErrorInfo

class CitCallResendCallback(
    private val fragment: CitCallVerificationFragment
) : ErrorInfo.ErrorAction {

    override fun run() {
        with(fragment) {
            verificationState?.option?.onError(retryCount, "citcall")

            if (retryCount < maxAttempts) {
                // With server data, the flow is reset to the state's type2fa, or to empty when
                // that is null.
                if (hasServerData) {
                    flow = verificationState?.type2fa ?: ""
                }

                runVerification()
            }

            retryCount++
        }
    }

}
