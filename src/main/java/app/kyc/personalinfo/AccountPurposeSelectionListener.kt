/*
 * Applies a chosen account-purpose option: it saves the key as the form's reasonOpenAccount,
 * revalidates, and puts the display name into the purpose field.
 */
package app.kyc.personalinfo

import app.listeners.ResponseCallback
import app.api4.GeneralModel2
import id.co.alrozo.usstock.kyc.ui.personal.PersonalInfoFragment
import kycbinding.FragmentPersonalInfoBinding

class AccountPurposeSelectionListener(private val fragment: PersonalInfoFragment, private val binding: FragmentPersonalInfoBinding) : ResponseCallback {

    override fun onResponse(value: GeneralModel2) {
        fragment.viewModel.form.reasonOpenAccount = value.key
        // This runs after the key is written, so validation reflects the new selection.
        fragment.viewModel.validateForm()
        binding.etAccountPurpose.setText(value.name)
    }
}
