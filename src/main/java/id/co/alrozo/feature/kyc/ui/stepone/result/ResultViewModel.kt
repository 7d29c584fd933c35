package id.co.alrozo.feature.kyc.ui.stepone.result

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ResultViewModel : ViewModel() {
    @JvmField
    val state: MutableLiveData<OcrStep> = MutableLiveData<OcrStep>(
        OcrStep.ReviewStep.instance
    )
    /**
     * Same instance as state, not a copy, so updates through either show in both.
     */
    @JvmField
    val stateLiveData: MutableLiveData<OcrStep> = state

    @JvmField
    val count: MutableLiveData<Int> = MutableLiveData<Int>(0)

    @JvmField
    val countLiveData: MutableLiveData<Int> = count

    /** [state] and [count] under the names the KITAS guidance sets them by (the OCR step, the tab). */
    val currentOcrStep: MutableLiveData<OcrStep> get() = state
    val stepPosition: MutableLiveData<Int> get() = count

    fun getStateLiveData(): MutableLiveData<OcrStep> = stateLiveData

    /** The step the result pages validate against. */
    fun getScreen(): MutableLiveData<OcrStep> = state

    /**
     * A step already set is not set again: resetOcrState sets the processing step while that step is
     * being handled, which would otherwise handle it again for good.
     */
    fun setState(step: OcrStep) {
        if (state.value !== step) state.value = step
    }

    fun getCountLiveData(): MutableLiveData<Int> = countLiveData

    fun getCount(): MutableLiveData<Int> = count

    companion object {
        /** The pager's swipe lock: locked in INITIAL, free once INITIAL_IDLE. */
        enum class ResultState { INITIAL, INITIAL_IDLE }
    }
}
