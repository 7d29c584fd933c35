/*
 * Fills PersonalFragment's form fields from a PersonalData: full name, birth date, birth place,
 * gender, mother's name and profession.
 */
package app.kyc.form2

import app.kyc.model.PersonalData
import app.util.date.DateFormatter
import id.co.alrozo.feature.kyc.ui.steptwo.PersonalFragment
import id.co.alrozo.kyc.R
import databinding.FragmentPersonalBinding

class PersonalDataBinder(
    private val fragment: PersonalFragment
) : (PersonalData) -> Unit {
    override fun invoke(personalData: PersonalData) {
        val binding = fragment.binding as FragmentPersonalBinding
        binding.etFullName.setText(personalData.fullName)
        // An empty birth date leaves the field's current text; otherwise "1990-05-17" is shown as
        // "17-05-1990".
        if (personalData.birthDate.length > 0) {
            fragment.calendar?.time = DateFormatter.parse(personalData.birthDate, "yyyy-MM-dd")
            binding.etBirthDate.setText(fragment.calendar?.time?.let { DateFormatter.format("dd-MM-yyyy", it) })
        }
        binding.etBirthPlace.setText(personalData.birthPlace)

        // Index 0 holds the man label and index 1 the woman label, matching the codes below.
        val genders = listOf(
            fragment.getString(R.string.kyc_personal_gender_man),
            fragment.getString(R.string.kyc_personal_gender_woman)
        )
        // Only "m" and "f" are mapped; any other code, including an empty one, leaves the gender
        // field as it was.
        when (personalData.gender) {
            "m" -> binding.etGender.setText(genders[0])
            "f" -> binding.etGender.setText(genders[1])
        }

        binding.etMothersName.setText(personalData.mothersName)
        binding.etProfession.setText(personalData.profession)
    }
}
