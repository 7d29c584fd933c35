/*
 * Shows the result page (1) once step one is done and the nationality page (0) otherwise, matching
 * StepOnePagerAdapter's positions.
 */
package kyc.stepone

import id.co.alrozo.feature.kyc.ui.stepone.StepOneActivity
import databinding.ActivityStepOneBinding

class StepOneDoneObserver(private val activity: StepOneActivity) : (Boolean) -> Unit {
    override fun invoke(isStepOneDone: Boolean) {
        // Throws if binding is null.
        val viewPager = (activity.binding!! as ActivityStepOneBinding).viewPager
        viewPager.setCurrentItem(if (isStepOneDone) 1 else 0)
    }
}
