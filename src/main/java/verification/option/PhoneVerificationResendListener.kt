/*
 * Error action that reruns the fragment's verification when it is triggered.
 */
package verification.option

import error.ErrorInfo
import id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments.PhoneVerificationFragment

class PhoneVerificationResendListener(
    private val fragment: PhoneVerificationFragment
): ErrorInfo.ErrorAction {

    /**
     * Keeps no state of its own and delegates straight to the fragment.
     */
    override fun run() {
        fragment.runVerification()
    }
}
