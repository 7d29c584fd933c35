/*
 * Handles a tap on the step-two Next button, which does nothing while the button is disabled and
 * otherwise branches on the activity's selected page.
 */
package app.kyc.form2

import android.view.View
import id.co.alrozo.feature.kyc.ui.steptwo.StepTwoActivity
import databinding.ActivityPersonalDataBinding as StepTwoBinding

class AddressNextClickListener(
    private val button: StepTwoBinding,
    private val activity: StepTwoActivity,
) : (View) -> Unit {
    override fun invoke(v: View) {
        if (button.nextButton.isEnabled) {
            // Page 0 runs the activity's data check; any other page stores the draft's step-two
            // completeness in deleteFlag.
            if (activity.selectedPage == 0) {
                StepTwoActivity.checkDataAndShowRejection(activity)
            } else {
                val vm = activity.viewModel
                vm.deleteFlag.value = vm.singleton.isStepTwoComplete()
            }
        }
    }
}

/** The KYC step-two screen's views under the names this file reads them by. */
private val StepTwoBinding.nextButton get() = btNext
