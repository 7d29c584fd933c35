/*
 * Closes the unbind-social dialog by finding the fragment tagged DIALOG_UNBIND_SOCIAL and
 * dismissing it; it does nothing if none is showing.
 */
package changeemail

import androidx.fragment.app.DialogFragment
import app.listeners.ValueListener
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_email.ChangeEmailActivity

class ChangeEmailDialogDismissListener(
    private val activity: ChangeEmailActivity
) : ValueListener {
    override fun onValue(value: Any?) {
        (activity.supportFragmentManager.findFragmentByTag("DIALOG_UNBIND_SOCIAL") as DialogFragment?)?.dismiss()
    }
}
