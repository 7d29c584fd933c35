/*
 * Takes a picked yyyy-MM-dd birth date, shows it in the birth date field as dd-MM-yyyy and saves
 * it to the step-two draft.
 */
package app.kyc.form2

import app.util.date.DateFormatter
import id.co.alrozo.feature.kyc.ui.steptwo.PersonalFragment
import databinding.FragmentPersonalBinding

class PersonalBirthDateListener(
    private val fragment: PersonalFragment
) : (String) -> Unit {
    override fun invoke(date: String) {
        // An empty string changes nothing.
        if (date.length > 0) {
            fragment.calendar?.time = DateFormatter.parse(date, "yyyy-MM-dd")
            val binding = fragment.binding as FragmentPersonalBinding
            binding.etBirthDate.setText(fragment.calendar?.time?.let { DateFormatter.format("dd-MM-yyyy", it) })
            val vm = fragment.personalViewModel
            val ctx = fragment.requireContext()
            // The raw yyyy-MM-dd string is saved, not the displayed dd-MM-yyyy form.
            vm.singleton.invokeThirdGroup(ctx, birthDate = date)
        }
    }
}
