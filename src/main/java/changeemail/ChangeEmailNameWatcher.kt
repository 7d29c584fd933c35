/*
 * Keeps the activity's confirmEmail in step with a text field. After each edit it clears the
 * confirm error, stores the text and recomputes whether saving is enabled.
 */
package changeemail

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_email.ChangeEmailActivity

class ChangeEmailNameWatcher(
    private val activity: ChangeEmailActivity
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        activity.hideConfirmError()
        activity.confirmEmail = editable.toString()
        activity.hideConfirmError()
        with(ChangeEmailActivity) { activity.updateSaveButtonState() }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
