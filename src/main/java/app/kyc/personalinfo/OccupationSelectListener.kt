/*
 * Handles an occupation pick: the key goes into the form's occupation and validation is rerun. The
 * name is then shown in etOccupations, a field FieldVisibilityUpdater may be hiding.
 */
package app.kyc.personalinfo

import databinding.FragmentPersonalInfoBinding
import id.co.alrozo.usstock.kyc.ui.personal.PersonalInfoFragment
import app.listeners.ResponseCallback
import app.api4.GeneralModel2

class OccupationSelectListener(private val fragment: PersonalInfoFragment, private val binding: FragmentPersonalInfoBinding) : ResponseCallback {
    override fun onResponse(value: GeneralModel2) {
        fragment.viewModel.form.occupation = value.key
        fragment.viewModel.validateForm()
        binding.etOccupations.setText(value.name)
    }
}
