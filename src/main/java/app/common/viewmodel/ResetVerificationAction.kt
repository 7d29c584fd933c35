/*
 * Click handler that ignores the view and calls switchVerificationFragment with null, 0 and true
 * on the activity.
 */
package app.common.viewmodel

import android.view.View
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationBaseActivity

class ResetVerificationAction(
    private val activity: VerificationBaseActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.switchVerificationFragment(null, 0, true)
    }
}
