package app.account.register

import androidx.fragment.app.DialogFragment
import id.co.alrozo.feature.account.ui.create_account.RegisterProviderPasswordActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Action to dismiss the failed verification dialog and finish the provider activity.
 */
class DismissFailedVerifyProviderAction(val activity: RegisterProviderPasswordActivity) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        (activity.supportFragmentManager.findFragmentByTag("DIALOG_FAILED_VERIFY") as DialogFragment?)?.dismiss()
        // The provider activity finishes even when the tagged dialog is not present.
        activity.finish()
    }
}
