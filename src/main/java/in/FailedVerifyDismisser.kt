/*
 * Dismisses the dialog tagged "DIALOG_FAILED_VERIFY" if that fragment is found, then always
 * finishes the login activity.
 */
package `in`

import androidx.fragment.app.DialogFragment
import id.co.alrozo.feature.auth.ui.login.LoginActivity

class FailedVerifyDismisser(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() {
        (activity.supportFragmentManager.findFragmentByTag("DIALOG_FAILED_VERIFY") as DialogFragment?)?.dismiss()
        activity.finish()
    }
}
