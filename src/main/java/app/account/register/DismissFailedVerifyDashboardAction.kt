package app.account.register

import androidx.fragment.app.DialogFragment
import id.co.alrozo.feature.account.ui.create_account.RegisterDashboardActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Action to dismiss the failed verification dialog and finish the activity.
 */
class DismissFailedVerifyDashboardAction(val activity: RegisterDashboardActivity) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        (activity.supportFragmentManager.findFragmentByTag("DIALOG_FAILED_VERIFY") as DialogFragment?)?.dismiss()
        // The activity finishes even when no dialog with that tag is showing.
        activity.finish()
    }
}
