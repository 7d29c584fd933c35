/*
 * Applies an enable flag to the step-two activity's Next button, but only while its view pager
 * shows index 2.
 */
package app.kyc.form2

import id.co.alrozo.feature.kyc.ui.steptwo.RelationFragment
import id.co.alrozo.feature.kyc.ui.steptwo.StepTwoActivity

class RelationButtonObserver(
    private val fragment: RelationFragment
) : Function1<Boolean, Unit> {

    override fun invoke(isEnable: Boolean) {
        // requireActivity throws if the fragment is detached, and either cast can fail. Any such
        // exception is printed and ignored.
        try {
            val typedActivity = fragment.requireActivity() as StepTwoActivity
            val acBinding = typedActivity.binding as databinding.ActivityPersonalDataBinding
            if (acBinding.viewPager.currentItem == 2) {
                acBinding.btNext.isEnabled = isEnable
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
