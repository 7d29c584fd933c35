/*
 * Dismisses the verification screen's loading state, then shows the failed-verification dialog
 * with the activity's timeout title, description and retry text. Finishing the dialog resets
 * AuthState, sets the first-run flag and closes the verification screen.
 */
package app.account.register

import app.prefs.SessionState
import app.util.CommonHelpers
import firebase.auth.AuthState
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationBaseActivity
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity

class ShowVerificationDialogCoroutine(
    private val verificationOption: VerificationBaseActivity,
    private val activity: CreateAccountActivity
) {
    fun run() {
        // Loading is dismissed first, so its indicator is gone before the dialog appears.
        verificationOption.dismissLoading()
        CommonHelpers.showFailedVerifyDialog(
            verificationOption.supportFragmentManager,
            title = activity.timeoutTitle,
            description = activity.timeoutDesc,
            buttonText = activity.retryButtonText,
            onFinish = VerificationFinishAction(verificationOption)
        )
    }

    private class VerificationFinishAction(private val verificationOption: VerificationBaseActivity) : () -> Unit {
        override fun invoke() {
            AuthState.reset()
            SessionState.flags.isFirstRun = true
            verificationOption.finish()
        }
    }
}
