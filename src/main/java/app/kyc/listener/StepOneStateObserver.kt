/*
 * Shows a step-one selected flag in the parent screen. True deselects the step-one card, selects
 * step two, clears step three and relabels the button from start to next. The stepper is set to
 * step 1 either way, and three StepViews are passed to the shared indicator update.
 */
package app.kyc.listener

import id.co.alrozo.feature.kyc.ui.kycparent.ParentActivity
import withdraw.stepview.StepView

/**
 * Observer for step one selection state changes.
 * Updates UI components when step one is selected/deselected.
 */
class StepOneStateObserver(private val activity: ParentActivity) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        val binding = activity.binding

        // Update selection states
        binding.clStepOne.isSelected = !selected

        // Update step indicators
        ParentActivity.updateStepIndicators(activity,
            selected,
            StepView(
                binding.ivStepOneIcon,
                binding.lineStepOneIcon,
                binding.ivChevronStepOne
            ),
            StepView(
                binding.ivStepTwoIcon,
                binding.lineStepTwoIcon,
                binding.ivChevronStepTwo
            ),
            StepView(
                binding.ivStepThreeIcon,
                null,
                binding.ivChevronStepThree
            )
        )

        binding.clStepTwo.setSelected(selected)
        // Step three is cleared only when the flag is true; on false it keeps its current
        // selection.
        if (selected) {
            binding.clStepThree.setSelected(false)
        }

        binding.stepper.currentStep = 1
        // For example, selected=true shows general_next and false shows kyc_start.
        binding.btnNext.text = activity.getString(
            if (selected) {
                id.co.alrozo.R.string.general_next
            } else {
                id.co.alrozo.kyc.R.string.kyc_start
            }
        )
    }
}
