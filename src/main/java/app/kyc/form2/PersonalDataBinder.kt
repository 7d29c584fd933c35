package app.kyc.form2

import app.kyc.model.PersonalData
import app.util.date.DateFormatter
import id.co.alrozo.feature.kyc.ui.steptwo.PersonalFragment
import id.co.alrozo.kyc.R
import ui.binding4.ScrollEditTextBinding

class PersonalDataBinder(
    private val fragment: PersonalFragment
) : (PersonalData) -> Unit {
    override fun invoke(personalData: PersonalData) {
        val binding = fragment.binding as ScrollEditTextBinding
        binding.inputThree.setText(personalData.fullName)
        // An empty birth date leaves the calendar and field unchanged. Stored as yyyy-MM-dd and
        // shown as dd-MM-yyyy, so 1990-05-21 becomes 21-05-1990.
        if (personalData.birthDate.length > 0) {
            fragment.calendar?.time = DateFormatter.parse(personalData.birthDate, "yyyy-MM-dd")
            binding.inputOne.setText(fragment.calendar?.time?.let { DateFormatter.format("dd-MM-yyyy", it) })
        }
        binding.inputTwo.setText(personalData.birthPlace)

        val genders = listOf(
            fragment.getString(R.string.kyc_personal_gender_man),
            fragment.getString(R.string.kyc_personal_gender_woman)
        )
        // Only "m" and "f" map to a label; any other code leaves the gender field as it was.
        when (personalData.gender) {
            "m" -> binding.inputFour.setText(genders[0])
            "f" -> binding.inputFour.setText(genders[1])
        }

        binding.inputSix.setText(personalData.mothersName)
        binding.inputFive.setText(personalData.nationality)
    }
}
