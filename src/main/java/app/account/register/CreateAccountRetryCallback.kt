/*
 * Retry action for failure dialogs that restarts chat from the create-account activity.
 */
package app.account.register

import app.attestation2.ActionCallback
import app.chat.startChat
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity

class CreateAccountRetryCallback(private val activity: CreateAccountActivity) : ActionCallback {
    override fun onAction() {
        activity.startChat()
    }
}
