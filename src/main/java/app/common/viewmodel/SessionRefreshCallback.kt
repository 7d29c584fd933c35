/*
 * Whatever value arrives is ignored; it forces a logout without a reason string and then runs
 * finishAffinity on the activity.
 */
package app.common.viewmodel

import app.listeners.ValueListener
import app.util.CommonHelpers
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationBaseActivity

class SessionRefreshCallback(
    private val activity: VerificationBaseActivity
) : ValueListener {
    override fun onValue(value: Any?) {
        CommonHelpers.forceLogoutV3(activity.context, false, true, null, FinishAffinityAction(activity))
    }
}
