/*
 * Registers the activity as the global AuthState callback before completing verification, so the
 * callback is already in place while completion runs.
 */
package app.common.viewmodel

import android.view.View
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationBaseActivity
import firebase.auth.AuthState

class SetActiveVerificationAction(
    private val activity: VerificationBaseActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        AuthState.callback = activity
        activity.completeVerification()
    }
}
