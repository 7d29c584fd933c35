/*
 * Handles a tap on the step-two Next button, which does nothing while the button is disabled.
 */
package app.kyc.form2

import android.view.View
import id.co.alrozo.feature.kyc.ui.steptwo.StepTwoActivity
import databinding.ActivityPersonalDataBinding as StepTwoBinding

/**
 * button holds the whole screen binding and is read only for the Next button's enabled state.
 */
class PersonalNextClickListener(
    private val button: StepTwoBinding,
    private val activity: StepTwoActivity
) : (View) -> Unit {
    override fun invoke(v: View) {
        if (button.nextButton.isEnabled) {
            // Page 0 runs the activity's data check; any other page stores the draft's relation
            // completeness in saveFlag.
            if (activity.selectedPage == 0) {
                StepTwoActivity.checkDataAndShowRejection(activity)
            } else {
                val vm = activity.viewModel
                vm.saveFlag.value = vm.singleton.isRelationComplete()
            }
        }
    }
}

/** The KYC step-two screen's views under the names this file reads them by. */
private val StepTwoBinding.nextButton get() = btNext
