/*
 * Applies a chosen account-holder option: it stores the option's key in the form, revalidates,
 * then shows the option's display name in the text field.
 */
package app.kyc.personalinfo

import app.listeners.ResponseCallback
import app.api4.GeneralModel2
import id.co.alrozo.usstock.kyc.ui.personal.PersonalInfoFragment
import kycbinding.FragmentPersonalInfoBinding

class AccountHolderSelectionListener(private val fragment: PersonalInfoFragment, private val binding: FragmentPersonalInfoBinding) : ResponseCallback {

    override fun onResponse(value: GeneralModel2) {
        fragment.viewModel.form.whoUseAccount = value.key
        // Validation runs after the key is stored, so it sees the new choice.
        fragment.viewModel.validateForm()
        binding.etAccountHolder.setText(value.name)
    }
}
