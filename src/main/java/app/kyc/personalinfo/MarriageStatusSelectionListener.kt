/*
 * Applies a chosen marriage status. It stores the key, revalidates, and shows the status name. It
 * then shows or hides the partner-name label and field and sets partnerRequired to match, before
 * validating again.
 */
package app.kyc.personalinfo

import app.listeners.ResponseCallback
import app.util.SharedHelpers
import app.api4.GeneralModel2
import id.co.alrozo.usstock.kyc.ui.personal.PersonalInfoFragment
import kycbinding.FragmentPersonalInfoBinding

class MarriageStatusSelectionListener(private val fragment: PersonalInfoFragment, private val binding: FragmentPersonalInfoBinding) : ResponseCallback {

    override fun onResponse(value: GeneralModel2) {
        fragment.viewModel.form.marriageStatus = value.key
        fragment.viewModel.validateForm()
        binding.etMarriageStatus.setText(value.name)
        // This is a substring match, so any key containing "married" shows the partner fields. A
        // null key takes the else branch.
        if(value.key?.contains("married") == true){
            SharedHelpers.showView(binding.tvPartnerName)
            SharedHelpers.showView(binding.etPartnerName)
            // Marks the partner name as required for validation.
            fragment.viewModel.partnerRequired = true
        } else {
            SharedHelpers.hideView(binding.tvPartnerName)
            SharedHelpers.hideView(binding.etPartnerName)
            // Hiding the field also drops the requirement, so a hidden, empty partner name does
            // not block validation.
            fragment.viewModel.partnerRequired = false
        }
        // Validation runs again because partnerRequired changed after the first call.
        fragment.viewModel.validateForm()
    }
}
