/*
 * Zero-argument action that finishes only the given verification activity when invoked.
 */
package app.common.viewmodel

import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationBaseActivity

class CloseActivityAction(
    private val activity: VerificationBaseActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
