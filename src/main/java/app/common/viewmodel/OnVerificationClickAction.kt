/*
 * Click handler that ignores the clicked view and asks the activity to complete verification.
 */
package app.common.viewmodel

import android.view.View
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationBaseActivity

class OnVerificationClickAction(
    private val activity: VerificationBaseActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.completeVerification()
    }
}
