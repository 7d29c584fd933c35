/*
 * Starts verification for account deletion. If the "delete_account" action has verification
 * options, the new verification use case is put in non-callback mode; otherwise the PIN prompt is
 * shown.
 */
package account.delete

import android.view.View
import id.co.alrozo.core.core_common.shared_activity.verificationoption.NewVerificationUseCase
import id.co.alrozo.feature.account.ui.delete_account.DeleteAccountConfirmActivity

class DeleteAccountVerifyClickAction(private val activity: DeleteAccountConfirmActivity): (View) -> Unit {
    override fun invoke(view: View) {
        if (NewVerificationUseCase.VerificationHelper.hasVerificationOptions(activity, "delete_account")) {
            activity.newVerificationUseCase.setCallbackMode(false)
        } else {
            activity.verificationUseCase.showPin()
        }
    }
}
