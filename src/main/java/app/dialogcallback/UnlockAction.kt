package app.dialogcallback

import android.content.DialogInterface
import app.common.viewmodel.FinishAffinityAction
import app.util.CommonHelpers
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationBaseActivity

/**
 * Dismiss action of the verification failure dialog. Kind 1 ends the session as the dialog's only
 * button does: forced logout, then the activity stack is finished.
 */
class UnlockAction(
    private val activity: VerificationBaseActivity,
    private val kind: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (kind == 1) {
            CommonHelpers.forceLogoutV3(activity.context, false, true, null, FinishAffinityAction(activity))
        }
    }
}
