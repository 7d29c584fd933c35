/*
 * Shows the failed-verification dialog with a fixed title, button text and icon, using the given
 * message as its description. Finishing the dialog resets AuthState.
 */
package app.account.register

import app.util.CommonHelpers
import firebase.auth.AuthState
import id.co.alrozo.R as R_Com
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity

class ShowFailedVerifyDialogCoroutine(private val activity: CreateAccountActivity, private val message: String?) {

    fun run() {
        CommonHelpers.showFailedVerifyDialog(
            activity.supportFragmentManager,
            title = activity.resources.getString(R_Com.string.dialog_title_failed_verify_title),
            description = message.orEmpty(),
            buttonText = activity.resources.getString(R_Com.string.dialog_title_failed_verify_button_text),
            icon = 2131231917,
            onFinish = HideDialogAction.instance
        )
    }

    /**
     * Holds no state, so the single companion instance serves every dialog.
     */
    private class HideDialogAction : () -> Unit {
        override fun invoke() {
            AuthState.reset()
        }
        companion object {
            val instance: HideDialogAction = HideDialogAction()
        }
    }
}
