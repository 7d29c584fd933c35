package app.kyc.listener

import id.co.alrozo.feature.kyc.ui.kycparent.ParentActivity
import withdraw.stepview.StepView

/**
 * Observer for step one selection state changes.
 * Updates UI components when step one is selected/deselected.
 */
class StepOneStateObserver(private val activity: ParentActivity) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        // permissionItem always takes the opposite selection of step one.
        val binding = activity.binding

        // Update selection states
        binding.permissionItem.isSelected = !selected

        // Update step indicators
        activity.updateStepIndicators(
            selected,
            StepView(
                binding.ivStepOneIcon,
                binding.permissionDivider,
                binding.permissionIndicator
            ),
            StepView(
                binding.ivStepTwoIcon,
                binding.step1Divider1,
                binding.step1Indicator
            ),
            StepView(
                binding.ivStepThreeIcon,
                null,
                binding.step2Indicator
            )
        )

        // Selecting step one also clears step two, while deselecting leaves step two unchanged.
        binding.step1Item.setSelected(selected)
        if (selected) {
            binding.step2Item.setSelected(false)
        }

        // Progress stays on step 1 whether or not step one is selected.
        binding.progress.setCurrentStep(1)
        // The button reads "next" once step one is selected, and "start" otherwise.
        binding.startButton.text = activity.getString(
            if (selected) {
                id.co.alrozo.R.string.general_next
            } else {
                id.co.alrozo.kyc.R.string.kyc_start
            }
        )
    }
}
