/*
 * Opens the chat screen from the emergency number screen when an attestation failure status
 * triggers its action.
 */
package account.emergencycontact

import app.attestation2.ActionCallback
import app.chat.startChat
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_emergency_number.ChangeEmergencyNumberActivity

class ActivityCallback(private val activity: ChangeEmergencyNumberActivity) :

    ActionCallback {

    override fun onAction() {
        startChat(activity)
    }
}
