/*
 * Holds the KYC flow's state: the current step, the form config and additional-data flag from the
 * config fetch, the form the pages fill, and the fetch and submission results. Construction starts
 * the config fetch, whose callback posts into the mutable fields. Pages observe the read-only
 * LiveData and write into form before calling validateForm.
 */
package kyc.main

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.form.model.FormConfigModel
import app.form.model.KycConfigResponse
import app.form.model.KycReqBody
import repository.KycRepositoryImpl

class KycViewModel(
    val kycRepository: KycRepositoryImpl
) : ViewModel() {

    /**
     * Starts at page 0, and nextStep raises it by one.
     */
    val mutableStep = MutableLiveData(0)
    val step: LiveData<Int> = mutableStep
    val mutablePageStatus = MutableLiveData<FormConfigModel?>()
    val pageStatus: LiveData<FormConfigModel?> = mutablePageStatus
    /** [pageStatus] under the name the personal-info form's pickers read it by. */
    val formConfig: LiveData<FormConfigModel?> get() = pageStatus
    val mutableOptionalFlag = MutableLiveData<Boolean?>()
    val optionalFlag: LiveData<Boolean?> = mutableOptionalFlag
    @JvmField
    val mutableFormFlag = MutableLiveData<Boolean>()
    val formFlag: LiveData<Boolean> = mutableFormFlag
    /**
     * Starts as Empty until the config fetch callback posts Success or Failure.
     */
    val mutableSubmitResult =
        MutableLiveData<ApiResult<KycConfigResponse?>>(ApiResult.Empty())
    val submitResult: LiveData<ApiResult<KycConfigResponse?>> = mutableSubmitResult
    private val mutableFormValid = MutableLiveData(false)
    val formValid: LiveData<Boolean> = mutableFormValid
    val mutableLoadResult = MutableLiveData<ApiResult<KycReqBody?>?>()
    val loadResult: LiveData<ApiResult<KycReqBody?>?> = mutableLoadResult
    /** The submission's state ([loadResult]) and the source, as the T&C page's retry reads them. */
    val submitState get() = mutableLoadResult
    val repository get() = kycRepository

    var form: KycReqBody = KycReqBody()
    var needsExtraCheck: Boolean = false
    /** [needsExtraCheck] under the name the marriage-status picker sets it by. */
    var partnerRequired: Boolean
        get() = needsExtraCheck
        set(value) { needsExtraCheck = value }

    init {
        kycRepository.fetchKycConfig(KycDataCallback(this))
    }

    /**
     * postValue applies later, so two calls made before it lands both read the old value: from
     * step 1, both post 2.
     */
    fun nextStep() {
        mutableStep.postValue(mutableStep.value?.plus(1))
    }

    /**
     * True only when every required field is non-blank, the relative email matches Android's email
     * pattern and the unit address is under 21 characters (20 passes, 21 fails).
     */
    fun validateForm() : Boolean {
        var status = (
                !form.marriageStatus.isNullOrBlank() && !form.houseOwnership.isNullOrBlank() &&
                        !form.employerName.isNullOrBlank() && !form.employerSector.isNullOrBlank() &&
                        !form.employmentPosition.isNullOrBlank() && !form.rangeTotalAsset.isNullOrBlank() &&
                        !form.relativeEmailAddress.isNullOrBlank() && !form.unitAddress.isNullOrBlank() &&
                        form.relativeEmailAddress?.let { Patterns.EMAIL_ADDRESS.matcher(it).matches() } == true &&
                        (form.unitAddress ?: "").length < 21
        )
        if (needsExtraCheck) {
            status = !form.spouseName.isNullOrBlank() && status
        }
        // Until the config fetch posts optionalFlag it is null, so the additional fields aren't
        // required yet.
        if (optionalFlag.value == true) {
            status = (!form.motherName.isNullOrBlank() && !form.occupation.isNullOrBlank() &&
                    !form.yearlyIncome.isNullOrBlank() && !form.sourceOfFunds.isNullOrBlank() &&
                    !form.reasonOpenAccount.isNullOrBlank() && !form.tradingBudget.isNullOrBlank() &&
                    !form.whoUseAccount.isNullOrBlank() && status)
        }
        // Setting value directly, unlike the posts elsewhere, requires the main thread.
        mutableFormValid.value = status
        return status
    }
}
