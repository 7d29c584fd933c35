package kyc.stepone

import id.co.alrozo.feature.kyc.ui.stepone.StepOneActivity
import ui.binding4.PagerBinding

class StepOneDoneObserver(private val activity: StepOneActivity) : (Boolean) -> Unit {
    override fun invoke(isStepOneDone: Boolean) {
        // Throws if binding is null or is not a PagerBinding.
        val viewPager = (activity.binding!! as PagerBinding).pager
        // Done shows page 1, otherwise page 0.
        viewPager.setCurrentItem(if (isStepOneDone) 1 else 0)
    }
}
