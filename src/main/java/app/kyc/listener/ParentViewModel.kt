package app.kyc.listener

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.content.Context
import kotlinx.coroutines.launch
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
    @JvmField var currentStep = MutableLiveData(0)
    /**
     * -1 means no step has been recorded yet; step-two navigation waits for at least 1.
     */
    @JvmField var lastStep = MutableLiveData(-1)

    // Step completion states
    @JvmField var stepOneSelected = MutableLiveData(false)
    @JvmField var stepTwoSelected = MutableLiveData(false)
    @JvmField var stepThreeSelected = MutableLiveData(false)

    // Liveness data cache
    val kycParentDto = MutableLiveData<LivenessDto>()
    /**
     * This alias is the same instance as kycParentDto, not a copy.
     */
    val cache: MutableLiveData<LivenessDto> = kycParentDto

    /** Reads the saved step flags into the step states ([getCache]), off the caller's frame. */
    fun loadUserData(context: Context) {
        viewModelScope.launch { getCache(context) }
    }

    /** Reads the saved liveness data into [kycParentDto] (also [cache]). */
    fun loadCache(context: Context) {
        viewModelScope.launch { kycParentDto.postValue(singleton.getLivenessData(context)) }
    }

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
