/*
 * Builds the KYC submission payload and publishes its progress through LiveData. submitKycData
 * emits Empty, then merges values from KycSingleton.kycModel and UserProfile into a copy of
 * KycSingleton.cachedData and hands it to the repository. The callback maps the three repository
 * outcomes to Success, Failure and FailureData. Values are read at call time, so the verdict token
 * must be stored before the call. LiveData.value must be set on the main thread, so repository
 * callbacks have to arrive there.
 */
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
import plugin.LegacyPluginBase

class TermsViewModel(private val controller: KycRepositoryImpl) : ViewModel() {

    /**
     * The mutable state stays private; observers get the read-only state below.
     */
    private val mutableState = MutableLiveData<ApiResult<VerifyKycResponse>>()
    val state: LiveData<ApiResult<VerifyKycResponse>> = mutableState

    fun submitKycData() {
        mutableState.value = ApiResult.Empty()

        // The copy keeps every other cachedData field. Missing kycModel strings become "", while
        // verdictToken and countryLabel stay null and livenessScore defaults to 0.00. An exact,
        // case-sensitive "Diluar Indonesia" city or province is sent as "Outside of Indonesia",
        // and the isoCode is uppercased.
        val cacheData = KycSingleton.cachedData.copy(
            verdictToken = KycSingleton.kycModel?.verdictToken,
            nik = KycSingleton.kycModel?.nik.orEmpty(),
            placeOfbirth = KycSingleton.kycModel?.birthPlace.orEmpty(),
            dateOfbirth = KycSingleton.kycModel?.birthDate.orEmpty(),
            idCard = KycSingleton.kycModel?.idCardPhoto.orEmpty(),
            idCardExpiry = KycSingleton.kycModel?.validUntil.orEmpty(),
            idCardNoExpiry = KycSingleton.kycModel?.idCardLifetime.orEmpty(),
            citizenship = KycSingleton.kycModel?.nationality.orEmpty(),
            isoCode = UserProfile.getInstance().isoCode?.uppercase().orEmpty(),
            city = if (UserProfile.getInstance().city.equals("Diluar Indonesia", false)) "Outside of Indonesia" else UserProfile.getInstance().city.orEmpty(),
            province = if (UserProfile.getInstance().province.equals("Diluar Indonesia", false)) "Outside of Indonesia" else UserProfile.getInstance().province.orEmpty(),
            alternativePhone = "${UserProfile.getInstance().phoneNumberRelativeCountryCode}${UserProfile.getInstance().phoneNumberRelative}",
            livenessId = KycSingleton.kycModel?.livenessId.orEmpty(),
            kitasNumber = KycSingleton.kycModel?.kitasNumber.orEmpty(),
            kitasExpired = KycSingleton.kycModel?.kitasExpiredUntil.orEmpty(),
            kitasPhoto = KycSingleton.kycModel?.kitasPhoto.orEmpty(),
            countryLabel = KycSingleton.kycModel?.country,
            livenessPhotoUrl = KycSingleton.kycModel?.livenessPhotoUrl.orEmpty(),
            livenessScore = KycSingleton.kycModel?.livenessScore ?: 0.00,
            kitasPhotoPath = KycSingleton.kycModel?.kitasPhotoPath.orEmpty(),
            npwp = if (UserProfile.getInstance().nationality == CountryDefaults.defaultCountry.code) {
                // The NPWP is sent only for users of the default nationality. When npwpTypeId is
                // "1", the NIK is reused; for example, nik "X" gives npwp "X". Any other type id
                // sends the npwp field.
                if (KycSingleton.kycModel?.npwpTypeId == "1") KycSingleton.kycModel?.nik
                else KycSingleton.kycModel?.npwp
            } else null
        )

        controller.submitData(
            params = cacheData,
            callBack = object : LegacyPluginBase<VerifyKycResponse>() {

                override fun onEventReady(data: ApiResponse<VerifyKycResponse>) {
                    mutableState.value = ApiResult.Success(data.data)
                }

                override fun onFailed(message: String) {
                    mutableState.value = ApiResult.Failure(message)
                }

                override fun onEventData(
                    data: ApiResponse<VerifyKycResponse>?,
                    message: String
                ) {
                    // The server payload is kept so that the handler can read errorType and
                    // attestationVerdict.
                    mutableState.value = ApiResult.FailureData(data = data?.data, message)
                }
            }
        )
    }
}
