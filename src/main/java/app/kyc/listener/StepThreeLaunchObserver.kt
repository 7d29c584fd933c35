/*
 * Redraws step three after its screen is launched, on a coroutine from the activity's scope. It
 * reads the KYC cache and acts only when steps one and two are both verified. A missing context or
 * cache ends the coroutine with no change.
 */
package app.kyc.listener

import app.util.ViewFinder
import id.co.alrozo.feature.kyc.ui.kycparent.ParentActivity
import kotlinx.coroutines.launch
import kyc2.KycSingleton
import withdraw.stepview.StepView

/**
 * Observer for step three launch events.
 */
class StepThreeLaunchObserver(private val activity: ParentActivity) : (Boolean) -> Unit {
    override fun invoke(launched: Boolean) {
        ViewFinder.scopeOf(activity).launch {
            val context = activity.context ?: return@launch
            val cache = KycSingleton.getCache(context) ?: return@launch

            if (cache.isStepOneVerified && cache.isStepTwoVerified) {
                val binding = activity.binding

                // launched=true deselects the card, and the stepper then moves to 3.
                binding.clStepThree.isSelected = !launched

                // Update step view indicators
                ParentActivity.updateStepIndicators(activity,
                    launched,
                    StepView(
                        binding.ivStepThreeIcon,
                        null,
                        binding.ivChevronStepThree
                    )
                )

                binding.stepper.currentStep = 3
            }
        }
    }
}
