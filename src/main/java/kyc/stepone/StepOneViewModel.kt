package kyc.stepone

import coroutines.CoroutineLauncher
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResponse
import app.api4.ApiResult
import app.model.IdentityData
import app.model.OcrField
import app.model.ReviewCameraDto
import app.country.CountryInfo
import app.kyc.data.AddressData
import kyc.storage.MetaReader
import kyc2.KycRepositoryImpl
import kyc2.KycSingleton.StepOne
import kyc2.KycSingleton.StepTwo
import plugin.LegacyPluginBase
import model.OCRResultModel

class StepOneViewModel(
    val controller: KycRepositoryImpl,
    val singleton: StepOne,
    val stepTwoSingleton: StepTwo
) : ViewModel() {

    var stepOneDone = MutableLiveData<Boolean>()
    var storedDetails = MutableLiveData<IdentityData?>()

    var identityPhotoLiveData = MutableLiveData<IdentityPhotoData>()
    /**
     * This is the same object as identityPhotoLiveData, not a copy; the other *Result fields work
     * the same way.
     */
    val identityPhotoResult = identityPhotoLiveData

    var immigrationPhotoLiveData = MutableLiveData<ImmigrationPhotoData>()
    val immigrationPhotoResult = immigrationPhotoLiveData

    var profileLiveData: MutableLiveData<CountryInfo?> = MutableLiveData()

    /** [profileLiveData] (the chosen country) under the name the KYC camera result sets it by. */
    val selectedCountry: MutableLiveData<CountryInfo?> get() = profileLiveData
    /**
     * Country ISO code used by saveStepOneDetails when profileLiveData holds no value.
     */
    var defaultName = ""

    private var kredibleOptionsLiveData = MutableLiveData<ApiResult<List<OcrField>>>()
    val kredibleOptionsLiveDataResult = kredibleOptionsLiveData

    private var kredibleOptionsList = MutableLiveData<List<OcrField>>()
    val kredibleOptionsListResult = kredibleOptionsList

    /**
     * Set only by a successful load; once set, loadOptions reuses it instead of calling the
     * controller.
     */
    lateinit var mKredibleOptionModel: List<OcrField>
    var stepTwoOptionsLiveData = MutableLiveData<ApiResult<List<OcrField>>>()
    val stepTwoOptionsLiveDataResult = stepTwoOptionsLiveData
    /**
     * Set by ViewModelResultCallback on success; reading it before then throws.
     */
    lateinit var stepTwoOptions: List<OcrField>

    var submitLiveData = MutableLiveData<ReviewCameraDto>()
    val submitLiveDataResult = submitLiveData

    fun getFromCache(context: Context) {
        CoroutineLauncher.launch(app.util.SharedHelpers.viewModelScopeOf(this), null, {
            val cacheLiveData = submitLiveData
            cacheLiveData.value = singleton.getCache(context)
        }, 3)
    }


    fun loadOptions() {
        // Cek dari cache
        if (::mKredibleOptionModel.isInitialized) {
            kredibleOptionsLiveData.value = ApiResult.Success(mKredibleOptionModel)
            kredibleOptionsList.value = mKredibleOptionModel
            return
        }
        // Empty is emitted before the request; success or failure replaces it.
        kredibleOptionsLiveData.value = ApiResult.Empty()
        controller.onMuted(object : LegacyPluginBase<List<OcrField>>() {
            override fun onError(message: String) {
                kredibleOptionsLiveData.value = ApiResult.Failure(message)
            }

            override fun onEventReady(modelResponse: ApiResponse<List<OcrField>>) {
                // Cached first, so a later loadOptions call skips the request.
                mKredibleOptionModel = modelResponse.returnBody
                kredibleOptionsList.value = modelResponse.returnBody
                kredibleOptionsLiveData.value = ApiResult.Success(modelResponse.returnBody)
            }
        })
    }

    // Stores the given values in the step-one data; the remaining fields are passed as null
    fun updateStoredDetails(
        context: Context,
        nationality: String? = null,
        country: String? = null,
        firstDetail: String? = null,
        secondDetail: String? = null,
        thirdDetail: String? = null,
        identityId: String? = null,
        fourthDetail: String? = null,
        fifthDetail: String? = null
    ) {
        // Arguments are positional and must match MetaReader's parameter order; every slot not
        // named here is null.
        MetaReader.getScreensHistoryRef(
            singleton, context, null, null,
            nationality, country, null, null, firstDetail, secondDetail, thirdDetail, null, null, null,
            null, null, null, identityId, null, null,
            null, null, fourthDetail, fifthDetail
        )
    }

    /**
     * The nationality step's choice saved into the step-one draft: the nationality and the
     * country's ISO code (the draft's isoCode slot, which updateStoredDetails names country); a
     * null one is kept. The draft has no country-id field: for the default country the caller
     * passes its id again as the nationality.
     */
    @Suppress("UNUSED_PARAMETER")
    fun saveCountryDetails(
        context: Context,
        countryId: String? = null,
        isoCode: String? = null,
        nationality: String? = null
    ) = updateStoredDetails(context, nationality = nationality, country = isoCode)

    /** The step-two draft's address, read by getCountryDetails; its country is blank until one is chosen. */
    var primaryAddressBUsinessEntity: AddressData? = null

    /**
     * Loads the saved address (the step-two draft) into [primaryAddressBUsinessEntity], then posts
     * the country stored in the step-one draft (by its ISO code) to [profileLiveData]; nothing is
     * posted while no country is stored or the code is not in the country list.
     */
    fun getCountryDetails(context: Context) {
        CoroutineLauncher.launch(app.util.SharedHelpers.viewModelScopeOf(this), null, {
            primaryAddressBUsinessEntity = stepTwoSingleton.getAddress(context)
            val isoCode = singleton.getCache(context).isoCode
            if (isoCode.isNotEmpty()) {
                country.OcrResultStore.countries?.firstOrNull { it.isoCode == isoCode }?.let {
                    profileLiveData.postValue(it)
                }
            }
        }, 3)
    }

    /** The immigration form's KITAS number and expiry date (yyyy-MM-dd); a null one is kept. */
    fun updateFormData(requireContext: Context, kitasNumber: String? = null, kitasExpired: String? = null) =
        updateStoredDetails(requireContext, fourthDetail = kitasNumber, fifthDetail = kitasExpired)

    /**
     * Unlike the other photo values, idcardPhoto cannot be null.
     */
    fun saveIdentityPhoto(
        context: Context, identityType: String?, identityTypeName: String?,
        idcardPhotoPath: String?, idcardPhoto: String
    ) {
        identityPhotoLiveData.setValue(
            IdentityPhotoData(
                identityType,
                identityTypeName,
                idcardPhotoPath,
                idcardPhoto
            )
        )
        // Only the identity type, name, photo and path slots are filled.
        MetaReader.getScreensHistoryRef(
            singleton, context, identityType, identityTypeName,
            null, null, idcardPhoto, idcardPhotoPath,
            null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null
        )
    }

    fun saveImmigrationPhoto(
        context: Context,
        kitasPhotoPath: String?,
        kitasPhoto: String?
    ) {
        immigrationPhotoLiveData.postValue(ImmigrationPhotoData(kitasPhotoPath, kitasPhoto))
        // Only the kitas photo and path slots are filled.
        MetaReader.getScreensHistoryRef(
            singleton, context, null, null,
            null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, kitasPhoto, kitasPhotoPath, null,
            null
        )
    }

    fun saveStepOneDetails(details: IdentityData?, context: Context) {
        storedDetails.value = details
        stepOneDone.value = true

        val d = storedDetails.value
        val address = d?.address
        val birthDate = d?.birthDate
        val birthPlace = d?.birthPlace
        val city = d?.city
        val name = d?.fullName
        val gender = d?.gender
        // An empty nationality is stored as null rather than an empty string.
        val nationality = d?.nationality?.ifEmpty { null }
        val occupation = d?.occupation
        // zipCode is taken from province, not from a postal code field.
        val zipCode = d?.province
        val userId = d?.identityId

        // Falls back to defaultName, which is empty unless set, when no profile has loaded.
        val country = profileLiveData.value?.isoCode ?: defaultName
        MetaReader.getScreensHistoryRef(
            singleton, context, null, null,
            nationality, country, null, null, null, null,
            null, birthDate, birthPlace, city, address, name,
            gender, userId, occupation, zipCode, null,
            null, null, null
        )
    }

    /**
     * The ID card's OCR reading, taken into the step-one draft as saveStepOneDetails stores a
     * filled form (the country is the chosen one); the step is not marked done.
     */
    fun processOcrResult(ocr: OCRResultModel, context: Context) {
        val details = IdentityData().apply {
            identityId = ocr.identityId
            fullName = ocr.fullName
            birthDate = ocr.birthDate
            birthPlace = ocr.birthPlace
            nationality = ocr.nationality
            occupation = ocr.occupation
            address = ocr.address
            rtrw = ocr.rtrw
            village = ocr.village
            district = ocr.district
            city = ocr.city
            province = ocr.province
            gender = ocr.gender
            religion = ocr.religion
            maritalStatus = ocr.maritalStatus
        }
        storedDetails.value = details
        val country = profileLiveData.value?.isoCode ?: defaultName
        MetaReader.getScreensHistoryRef(
            singleton, context, null, null,
            details.nationality?.ifEmpty { null }, country, null, null, null, null,
            null, details.birthDate, details.birthPlace, details.city, details.address, details.fullName,
            details.gender, details.identityId, details.occupation, details.province, null,
            null, null, null
        )
    }

    /**
     * The identity form's own fields (ID card expiry, lifetime flag "1"/"0" and the NIK) saved into
     * the step-one draft; the other fields stay as they are.
     */
    fun saveStepOneDetails(context: Context, validUntil: String?, idcardLiveTime: String?, nik: String?) {
        MetaReader.getScreensHistoryRef(
            singleton, context, null, null,
            null, null, null, null, null, validUntil,
            idcardLiveTime, null, null, null, null, null,
            null, nik, null, null, null,
            null, null, null
        )
    }
}
