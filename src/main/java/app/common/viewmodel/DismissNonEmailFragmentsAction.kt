/*
 * Click handler that ignores the clicked view and calls openChangePhoneNumber on every fragment of
 * the activity except EmailVerificationFragment instances; with no fragments it does nothing.
 */
package app.common.viewmodel

import android.view.View
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationBaseActivity
import id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments.EmailVerificationFragment

class DismissNonEmailFragmentsAction(
    private val activity: VerificationBaseActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        for (fragment in activity.fragments) {
            if (fragment !is EmailVerificationFragment) {
                fragment.openChangePhoneNumber()
            }
        }
    }
}
