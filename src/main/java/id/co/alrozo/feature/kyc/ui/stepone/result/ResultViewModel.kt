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
}
