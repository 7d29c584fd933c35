package app.kyc.form2

import id.co.alrozo.feature.kyc.ui.steptwo.FinancialFragment
import id.co.alrozo.feature.kyc.ui.steptwo.StepTwoActivity
import databinding.ActivityPersonalDataBinding as ProfileBinding

/**
 * Handler to enable/disable next button when financial form state changes
 */
class FinancialNextEnabler(private val fragment: FinancialFragment) : (Boolean) -> Unit {

    /**
     * Acts only while the pager shows index 3. A detached fragment or a failed cast is caught and
     * only logged.
     */
    override fun invoke(enabled: Boolean) {
        try {
            val activity = fragment.requireActivity() as StepTwoActivity
            val binding = activity.binding as ProfileBinding
            if (binding.viewPager.currentItem == 3) {
                val nextBtn = (activity.binding as ProfileBinding).btnNext
                nextBtn.isEnabled = enabled
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/** The KYC step-two screen's views under the names this file reads them by. */
private val ProfileBinding.btnNext get() = btNext
