/*
 * Enables the submit button only when the passed flag is exactly true. False and null both disable
 * it, and a non-Boolean value fails the cast.
 */
package app.kyc.personalinfo

import databinding.FragmentPersonalInfoBinding
import id.co.alrozo.usstock.kyc.ui.personal.PersonalInfoFragment

class SubmitButtonEnabler(private val fragment: PersonalInfoFragment) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        val isComplete = param as Boolean?
        val binding = fragment.binding as FragmentPersonalInfoBinding
        binding.btnSubmit.isEnabled = isComplete == true
    }
}
