/*
 * Routes attestation-failure dialog actions back to the change-email screen: the action callback
 * opens a chat, and a value callback closes the screen.
 */
package changeemail

import app.attestation2.ActionCallback
import app.chat.startChat
import app.listeners.ValueListener
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_email.ChangeEmailActivity

class ChangeEmailDismissListener(
    private val activity: ChangeEmailActivity
) : ValueListener, ActionCallback {
    override fun onAction() {
        activity.startChat()
    }

    override fun onValue(value: Any?) {
        activity.finish()
    }
}
