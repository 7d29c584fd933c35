package app.kyc.listener

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kyc2.KycSingleton
import liveness2.LivenessDto

/**
 * ViewModel for ParentActivity.
 * Manages KYC step state and cache data.
 */
class ParentViewModel(
    val singleton: KycSingleton.Parent
) : ViewModel() {

    // Step navigation state
    var currentStep = MutableLiveData(0)
    /**
     * -1 means no step has been recorded yet; step-two navigation waits for at least 1.
     */
    var lastStep = MutableLiveData(-1)

    // Step completion states
    var stepOneSelected = MutableLiveData(false)
    var stepTwoSelected = MutableLiveData(false)
    var stepThreeSelected = MutableLiveData(false)

    // Liveness data cache
    val kycParentDto = MutableLiveData<LivenessDto>()
    /**
     * This alias is the same instance as kycParentDto, not a copy.
     */
    val cache: MutableLiveData<LivenessDto> = kycParentDto

    /**
     * Updates the last step if within valid range.
     */
    fun updateStep(step: Int?) {
        // Null or out-of-range steps are ignored; setting value requires the main thread.
        if (step != null && step in 0..4) {
            lastStep.value = step
        }
    }
}
