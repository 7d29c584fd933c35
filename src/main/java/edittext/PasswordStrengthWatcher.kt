/*
 * Recomputes the password state of an EditTextPasswordWithLabel after each edit. When
 * showValidator is set, it checks four rules on the text of binding.etPassWithLabel. It then
 * updates each rule's icon, stores the combined result in view.passwordValid, sets the field
 * background and reports the result to validationCallback. When confirmationNeeded is set, it
 * rechecks the confirmation field. Both texts are then passed to textListener, whatever the flags.
 */
package edittext

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_component.edittexts.EditTextPasswordWithLabel
import unnamed.setInvalidBackground
import util.matchesPhoneRegex
import app.binding3.PasswordWithLabelBinding

class PasswordStrengthWatcher(
    private val view: EditTextPasswordWithLabel,
    private val binding: PasswordWithLabelBinding
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Tidak perlu tindakan sebelum teks berubah.
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Tidak perlu tindakan saat teks berubah.
    }

    override fun afterTextChanged(editable: Editable?) {
        val password = binding.etPassWithLabel.text.toString() // Ambil teks dari EditText password.
        val viewBinding = view.binding

        // The rules, icons and background run only while the validator is shown. Otherwise
        // passwordValid keeps its earlier value, but the confirmation check and the listener call
        // below still run.
        if (view.showValidator) {
            val hasMinimumLength = password.length >= 8
            // Each pattern looks ahead for one character of its class, and .{1,} means empty text
            // never matches. For example, "Abcdefg1" passes all four rules, while "abcdefgh" fails
            // the uppercase and digit-or-symbol rules.
            val hasLowercase = password.matchesPhoneRegex(Regex("^(?=.*[a-z]).{1,}$"))
            val hasUppercase = password.matchesPhoneRegex(Regex("^(?=.*[A-Z]).{1,}$"))
            val hasNumberOrSpecialCharacter = password.matchesPhoneRegex(Regex("^(?=.*[!@#\$%^&*()\\-_=+\\[\\]{}\\\\|;:'\",<.>\\/?`~]).{1,}$")) ||
                    password.matchesPhoneRegex(Regex("^(?=.*[0-9]).{1,}$"))

            // Mengubah ikon berdasarkan kriteria kekuatan password terpenuhi atau tidak.
            EditTextPasswordWithLabel.visibilityIcons[hasMinimumLength]?.let { viewBinding.ivRuleLength.setImageResource(it) }
            // visibilityIcons is keyed by the rule's Boolean result, so a missing key leaves that
            // icon as it was.
            EditTextPasswordWithLabel.visibilityIcons[hasLowercase]?.let { viewBinding.ivRuleLowercase.setImageResource(it) }
            EditTextPasswordWithLabel.visibilityIcons[hasUppercase]?.let { viewBinding.ivRuleUppercase.setImageResource(it) }
            EditTextPasswordWithLabel.visibilityIcons[hasNumberOrSpecialCharacter]?.let { viewBinding.ivRuleDigit.setImageResource(it) }

            // Password valid jika semua kriteria terpenuhi.
            view.passwordValid = hasMinimumLength && hasLowercase && hasUppercase && hasNumberOrSpecialCharacter
            // The invalid background is set on every edit while any rule fails, and the normal
            // selector is restored as soon as all four rules pass.
            if (!view.passwordValid) {
                viewBinding.etPassWithLabel.setInvalidBackground()
            } else {
                viewBinding.etPassWithLabel.setBackgroundResource(R.drawable.selector_input_field)
            }

            // Memberi tahu listener hasil validasi password.
            view.validationCallback?.onValidationChanged(view.passwordValid)
        }

        if (view.confirmationNeeded) {
            // The new text of the edited field is checked against the current text of the
            // confirmation field.
            view.validateConfirmation(editable.toString(), binding.etConfirmPassword.text.toString())
        }

        // Memberi tahu listener jika ada perubahan pada teks.
        view.textListener?.onTextChanged(editable.toString(), binding.etPassWithLabel.text.toString())
    }
}
