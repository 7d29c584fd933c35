/*
 * Watches an input field; after every edit it stores the trimmed text in relativeName and rechecks
 * the save button state.
 */
package account.emergencycontact

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_emergency_number.ChangeEmergencyNumberActivity

class EmergencyNumberWatcher(private val activity: ChangeEmergencyNumberActivity) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Trimming stores "  abc " as "abc" and a spaces-only entry as an empty string.
        activity.relativeName = s.toString().trim()
        ChangeEmergencyNumberActivity.updateSaveButtonState(activity)
    }
}
