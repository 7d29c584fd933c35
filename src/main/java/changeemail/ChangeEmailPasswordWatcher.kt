/*
 * Copies each edit of a text field into the activity's reason field, then recomputes the save
 * button state, so the button tracks the latest text.
 */
package changeemail

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_email.ChangeEmailActivity

class ChangeEmailPasswordWatcher(
    private val activity: ChangeEmailActivity
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        activity.reason = editable.toString()
        with(ChangeEmailActivity) { activity.updateSaveButtonState() }
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }
}
