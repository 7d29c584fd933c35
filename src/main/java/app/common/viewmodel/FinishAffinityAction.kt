/*
 * Zero-argument action that calls finishAffinity, closing this activity and the activities below
 * it in its task with the same affinity.
 */
package app.common.viewmodel

import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationBaseActivity

class FinishAffinityAction(
    private val activity: VerificationBaseActivity
) : () -> Unit {
    override fun invoke() {
        activity.finishAffinity()
    }
}
