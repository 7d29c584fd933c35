/*
 * Enables or disables the step-two Next button from the personal form's completeness, but only
 * while the pager shows page 0.
 */
package app.kyc.form2

import id.co.alrozo.feature.kyc.ui.steptwo.PersonalFragment
import id.co.alrozo.feature.kyc.ui.steptwo.StepTwoActivity
import databinding.ActivityPersonalDataBinding as StepTwoBinding

class PersonalNextButtonToggle(
    private val fragment: PersonalFragment
) : (Boolean) -> Unit {
    override fun invoke(isComplete: Boolean) {
        try {
            val activity = fragment.requireActivity() as StepTwoActivity
            val binding = activity.binding as StepTwoBinding
            // On any other page the call is ignored, so it does not overwrite the button state set
            // for another step.
            if (binding.pager.currentItem != 0) return
            (activity.binding as StepTwoBinding).nextButton.isEnabled = isComplete
        } catch (e: Exception) {
            // requireActivity throws when the fragment is detached, and the cast fails under any
            // other host; both are logged and ignored.
            e.printStackTrace()
        }
    }
}

/** The KYC step-two screen's views under the names this file reads them by. */
private val StepTwoBinding.pager get() = viewPager
private val StepTwoBinding.nextButton get() = btNext
