/*
 * Resubmits the email change each time its value callback fires, and ignores the value passed in.
 */
package changeemail

import app.listeners.ValueListener
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_email.ChangeEmailActivity

class ChangeEmailLockListener(
    private val activity: ChangeEmailActivity
) : ValueListener {
    override fun onValue(value: Any?) {
        with(ChangeEmailActivity) { activity.submitChange() }
    }
}
