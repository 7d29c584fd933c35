/*
 * Fills four inputs with defaults from a form config: marital status, house ownership, business
 * field and job title. For each, the config's defaultValue is written into the matching field when
 * that value is non-null. Only the displayed text changes; viewModel.form is not written here. So
 * unlike a pick made through the select listeners, a default shown this way has no key stored in
 * the form.
 */
package app.kyc.personalinfo

import databinding.FragmentPersonalInfoBinding
import app.form.model.FormConfigModel
import id.co.alrozo.usstock.kyc.ui.personal.PersonalInfoFragment

class PersonalInfoBinder(private val fragment: PersonalInfoFragment) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        // Null is allowed and leaves all four fields unchanged. Any other non-FormConfigModel
        // value fails the cast.
        val formConfigModel = param as FormConfigModel?
        val binding = fragment.binding as FragmentPersonalInfoBinding
        
        val marriageStateDefault = formConfigModel?.marriageStatus?.defaultValue
        // A missing default leaves the field's current text as it is, for example a name set
        // earlier by a pick listener.
        if (marriageStateDefault != null) {
            binding.etMaritalStatus.setText(marriageStateDefault)
        }
        
        val houseOwnershipDefault = formConfigModel?.houseOwnership?.defaultValue
        if (houseOwnershipDefault != null) {
            binding.etHouseOwnership.setText(houseOwnershipDefault)
        }
        
        val employerSectorDefault = formConfigModel?.employerSector?.defaultValue
        if (employerSectorDefault != null) {
            binding.etBusinessField.setText(employerSectorDefault)
        }
        
        val employmentPositionDefault = formConfigModel?.employmentPosition?.defaultValue
        if (employmentPositionDefault != null) {
            binding.etJobTitle.setText(employmentPositionDefault)
        }
    }
}
