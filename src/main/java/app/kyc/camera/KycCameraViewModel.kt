/*
 * Holds the KYC repository and the LiveData that KycOcrCallback and KycContinueLambda write OCR
 * results into.
 */
package app.kyc.camera

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.model.IdentityData
import kyc2.KycRepositoryImpl

class KycCameraViewModel(
    controller: KycRepositoryImpl
) : ViewModel() {

    val controller = controller

    var resultLiveData = MutableLiveData<ApiResult<IdentityData>?>()

    /**
     * This captures the object resultLiveData holds at construction, so reassigning the var later
     * would leave stateLiveData on the old object.
     */
    val stateLiveData: MutableLiveData<ApiResult<IdentityData>?> = resultLiveData
}
