/*
 * Handles the continue click. It checks the form's stored relative e-mail address against
 * Android's e-mail pattern, and only if that passes or the address is null does it run full form
 * validation and advance the view model one step.
 */
package app.kyc.personalinfo

import android.util.Patterns
import android.view.View
import id.co.alrozo.usstock.kyc.ui.personal.PersonalInfoFragment
import id.co.alrozo.usstock_kyc.R
import kotlin.Unit
import kotlin.jvm.functions.Function1

class EmailFieldClickListener(private val fragment: PersonalInfoFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        var valid = false

        val form = fragment.viewModel.form

        // The fragment's binding must be non-null here, or the !! throws.
        val binding = fragment.binding!! as id.co.alrozo.usstock.kyc.databinding.FragmentPersonalInfoBinding
        val email = binding.etEmergencyContact

        // The address is read from the form model, not from the text field.
        val emailAddress = form.relativeEmailAddress
        // The rest of the form is only checked once the e-mail format is valid
        if (emailAddress != null && !Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()) {
            // For example, "name@" fails the pattern, so the error is shown, valid stays false and
            // nextStep is skipped.
            email.setError(fragment.getString(R.string.please_use_the_valid_format))
        } else {
            email.setError(null)
            // A null address also lands here, so only the rest of the form decides.
            valid = fragment.viewModel.validateForm()
        }

        if (valid) {
            fragment.viewModel.nextStep()
        }
    }
}
