/*
 * Tracks the new-email field. Each edit clears the inline error left by a failed submission,
 * restores the normal field background, stores the text in newEmail and recomputes the save button
 * state.
 */
package changeemail

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_email.ChangeEmailActivity
import databinding.ActivityChangeEmailBinding
import unnamed.InputFieldStyles

class ChangeEmailTextWatcher(
    private val activity: ChangeEmailActivity
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // Hiding the label and resetting the background undoes what ChangeEmailResultLambda
        // applies for a new_email error.
        val label = (activity.binding as ActivityChangeEmailBinding).tvNewEmailError
        label.visibility = View.GONE
        val input = (activity.binding as ActivityChangeEmailBinding).etNewEmail
        InputFieldStyles.setSelectorBackground(input)
        activity.newEmail = editable.toString()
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
