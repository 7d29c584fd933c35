/*
 * Redraws steps two and three after step two's screen is launched, inside a coroutine from the
 * activity's scope, but only when the cached KYC data shows step one verified. A missing context
 * or cache ends the coroutine without changes.
 */
package app.kyc.listener

import app.util.ViewFinder
import id.co.alrozo.feature.kyc.ui.kycparent.ParentActivity
import kotlinx.coroutines.launch
import kyc2.KycSingleton
import withdraw.stepview.StepView

/**
 * Observer for step two launch events.
 */
class StepTwoLaunchObserver(private val activity: ParentActivity) : (Boolean) -> Unit {
    override fun invoke(launched: Boolean) {
        ViewFinder.scopeOf(activity).launch {
            val context = activity.context ?: return@launch
            val cache = KycSingleton.getCache(context) ?: return@launch

            if (cache.isStepOneVerified) {
                val binding = activity.binding

                // The two cards take opposite states: launched=true deselects step two and selects
                // step three, and false does the reverse.
                binding.clStepTwo.isSelected = !launched
                binding.clStepThree.setSelected(launched)

                // Update step view indicators
                ParentActivity.updateStepIndicators(activity,
                    launched,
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

                // The stepper moves to 2 only inside the verified branch.
                binding.stepper.currentStep = 2
            }
        }
    }
}
