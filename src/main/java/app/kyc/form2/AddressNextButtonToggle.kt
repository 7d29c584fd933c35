package app.kyc.form2

import id.co.alrozo.feature.kyc.ui.steptwo.AddressFragment
import id.co.alrozo.feature.kyc.ui.steptwo.StepTwoActivity
import databinding.ActivityPersonalDataBinding as StepTwoBinding

/**
 * Listener that enables/disables the Next button when the Address step
 * is selected inside the hosting StepTwoActivity.
 */
class AddressNextButtonToggle(
    private val fragment: AddressFragment
) : (Boolean) -> Unit {
    override fun invoke(isComplete: Boolean) {
        try {
            val activity = fragment.requireActivity() as StepTwoActivity
            val binding = activity.binding as StepTwoBinding
            // Index 1 is the address page; on any other page the toggle does nothing. Exceptions,
            // such as a detached fragment, are only logged.
            if (binding.pager.currentItem != 1) return
            (activity.binding as StepTwoBinding).nextButton.isEnabled = isComplete
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/** The KYC step-two screen's views under the names this file reads them by. */
private val StepTwoBinding.pager get() = viewPager
private val StepTwoBinding.nextButton get() = btNext
