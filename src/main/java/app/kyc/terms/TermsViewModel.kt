package app.kyc.terms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResponse
import app.api4.ApiResult
import app.kyc.VerifyKycResponse
import app.profile.CountryDefaults
import app.profile.UserProfile
import kyc2.KycRepositoryImpl
import kyc2.KycSingleton
import plugin.PluginListener

class TermsViewModel(private val controller: KycRepositoryImpl) : ViewModel() {

    private val mutableState = MutableLiveData<ApiResult<VerifyKycResponse>>()
    val state: LiveData<ApiResult<VerifyKycResponse>> = mutableState

    /**
     * Builds the submit payload from the cached data, the KYC model and the user profile.
     */
    fun submitKycData() {
        // Empty goes out first so the observer shows loading before the request starts.
        mutableState.value = ApiResult.Empty()

        // Model fields fall back to empty strings, and the score to 0.0, when kycModel is null.
        val cacheData = KycSingleton.cachedData.copy(
            verdictToken = KycSingleton.kycModel?.verdictToken,
            identityNumber = KycSingleton.kycModel?.nik.orEmpty(),
            identityIssuerPlace = KycSingleton.kycModel?.birthPlace.orEmpty(),
            identityDob = KycSingleton.kycModel?.birthDate.orEmpty(),
            identityPhoto = KycSingleton.kycModel?.idCardPhoto.orEmpty(),
            identityExpDate = KycSingleton.kycModel?.validUntil.orEmpty(),
            identityLifetime = KycSingleton.kycModel?.idCardLifetime.orEmpty(),
            nationality = KycSingleton.kycModel?.nationality.orEmpty(),
            residenceCountryCode = UserProfile.getInstance().isoCode?.uppercase().orEmpty(),
            residenceCity = if (UserProfile.getInstance().city.equals("Diluar Indonesia", false)) "Outside of Indonesia" else UserProfile.getInstance().city.orEmpty(),
            residenceProvince = if (UserProfile.getInstance().province.equals("Diluar Indonesia", false)) "Outside of Indonesia" else UserProfile.getInstance().province.orEmpty(),
            contactName = "${UserProfile.getInstance().phoneNumberRelativeCountryCode}${UserProfile.getInstance().phoneNumberRelative}",
            livenessId = KycSingleton.kycModel?.livenessId.orEmpty(),
            kitasNumber = KycSingleton.kycModel?.kitasNumber.orEmpty(),
            kitasExp = KycSingleton.kycModel?.kitasExpiredUntil.orEmpty(),
            kitasPhoto = KycSingleton.kycModel?.kitasPhoto.orEmpty(),
            residenceDistrict = KycSingleton.kycModel?.country,
            livenessPhoto = KycSingleton.kycModel?.livenessPhotoUrl.orEmpty(),
            livenessBestScore = KycSingleton.kycModel?.livenessScore ?: 0.00,
            kitasPath = KycSingleton.kycModel?.kitasPhotoPath.orEmpty(),
            npwpNumber = if (UserProfile.getInstance().nationality == CountryDefaults.defaultCountry.code) {
                if (KycSingleton.kycModel?.npwpTypeId == "1") KycSingleton.kycModel?.nik
                else KycSingleton.kycModel?.npwp
            } else null
        )

        controller.submitData(
            params = cacheData,
            callBack = object : PluginListener<VerifyKycResponse>() {

                override fun onEventReady(data: ApiResponse<VerifyKycResponse>?) {
                    // The response body is not kept. Success carries null.
                    mutableState.value = ApiResult.Success(null)
                }

                override fun onEventFailed(message: String?) {
                    mutableState.value = ApiResult.Failure(message)
                }

                override fun onEventData(
                    data: ApiResponse<VerifyKycResponse>?,
                    message: String?
                ) {
                    // Keeps the response data, so the handler can read error codes and the
                    // attestation verdict.
                    mutableState.value = ApiResult.FailureData(data = data?.data, message)
                }
            }
        )
    }
}
