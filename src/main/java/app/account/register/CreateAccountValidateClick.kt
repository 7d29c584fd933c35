/*
 * Validates the create-account form on click: each empty field is styled invalid, the registration
 * step is set to 1, and the password input then runs its own validation.
 */
package app.account.register

import android.view.View
import androidx.fragment.app.Fragment
import id.co.alrozo.R
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity
import id.co.alrozo.feature.account.ui.create_account.etUsername
import unnamed.InputFieldStyles
import ui.binding.RegisterFormBinding
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Click handler that marks empty form fields as invalid and validates the password field.
 */
class CreateAccountValidateClick(val activity: CreateAccountActivity, val binding: RegisterFormBinding) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(view: View) {
        listOf(activity.binding.etUsername).forEach {
            // Only the username field is in this list; an empty one is marked invalid, a filled
            // one is left unchanged.
            if (it.text.toString().isEmpty()) InputFieldStyles.markInvalid(it)
        }
        val nameText = activity.phoneFn?.phoneNumber
        // A null or empty phone number both mark the phone fragment's root view invalid.
        if (nameText.isNullOrEmpty()) {
            (activity.phoneFn as? Fragment)?.view?.let { InputFieldStyles.markInvalid(it) }
        }
        val binding = activity.binding
        if (binding.emailInput.getText().length == 0) {
            binding.emailInput.binding.llEmail.setBackgroundResource(R.drawable.bg_form_style_2_invalid)
        }
        activity.viewModel.useCase.setStep(1)
        // Uses the binding passed to the constructor, not the activity binding read above.
        this.binding.passwordInput.validate()
    }
}
