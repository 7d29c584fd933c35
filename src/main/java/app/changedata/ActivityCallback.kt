/*
 * Implements ActionCallback so that running the action opens a chat from the change phone number
 * activity.
 */
package app.changedata

import app.attestation2.ActionCallback
import app.chat.startChat
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_phone_number.ChangePhoneNumberActivity

internal class ActivityCallback(private val activity: ChangePhoneNumberActivity) : ActionCallback {
    override fun onAction() {
        val host = activity
        host.startChat()
    }
}
