/*
 * Keeps one in-memory KYC draft, a UserProfile held in kycModel, that every step screen shares.
 * Part of that draft is mirrored into shared preferences as a VerifyKycPostModel held in
 * cachedData. On first use, getCache fills kycModel from the shared UserProfile.instance and the
 * saved model, and later calls return the same object. The nested Parent, StepOne and StepTwo
 * classes read through getCache into per-screen DTOs and write partial updates straight onto
 * kycModel. Most of them then call saveCache, which copies the draft back into cachedData and
 * persists it. Writes go through kycModel?., so any made before getCache or clearCache has set
 * kycModel are dropped silently.
 */
package kyc2

import android.content.Context
import app.kyc.KycStepDto
import app.kyc.KycStorage
import app.kyc.VerifyKycPostModel
import app.kyc.data.AddressData
import app.kyc.data.FinancialData
import app.kyc.data.PersonalData
import app.kyc.data.RelationData
import liveness2.LivenessDto
import app.model.ReviewCameraDto
import database2.PrefsHelper
import app.profile.CountryDefaults
import app.profile.UserProfile
import id.co.alrozo.kyc.R
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object KycSingleton {
    /**
     * The live draft that every reader and writer shares. It stays null until getCache or
     * clearCache assigns it, and from then on it points at the same object as
     * UserProfile.instance.
     */
    var kycModel: UserProfile? = null

    /** [kycModel], under the name the KYC parent screen resets it by. */
    var userModel: UserProfile?
        get() = kycModel
        set(value) { kycModel = value }

    /** The parent step's store ([Parent]), as the KYC parent screen builds it for its view model. */
    @Suppress("FunctionName")
    fun Repository(): Parent = Parent()
    /**
     * clearCache resets this to null; nothing else in this object reads it.
     */
    var storage: KycStorage? = null
    var initialized = false

    /** Told when the step-one result screen closes the flow, with whether the data verified. */
    var callback: KycCallback? = null

    /**
     * Declared as a fun interface, so a caller can assign a lambda such as { verified -> ... } to
     * callback.
     */
    fun interface KycCallback {
        fun onKycFinished(isVerified: Boolean)
    }
    // Empty model used until a cached one is loaded
    var cachedData = VerifyKycPostModel(
        null,
        "", "", "", "", "", "",
        "", "", "", "", "", "",
        "", "", "", "", "", "",
        "", "", "", "", "", "",
        "", "", "", "", "", "",
        "", "", "", "", "", "",
        false, false, false,
        "", null, null, null, null, "", null, null, ""
    )

    /**
     * Returns kycModel at once when it is already set, so preferences are read only while kycModel
     * is null. Otherwise it reads the saved model, takes or creates the shared UserProfile, and
     * copies the saved values onto it. Only the fields saveCache writes come back this way. Step
     * flags, liveness data, nik, the KITAS fields, validUntil, cityId and provinceId keep whatever
     * the shared profile already holds.
     */
    suspend fun getCache(context: Context): UserProfile? {

        // The read and the resume both happen inside this block, so the result is ready before
        // suspendCancellableCoroutine returns to the caller.
        return kycModel ?: suspendCancellableCoroutine<UserProfile?> { continuation ->
            val cacheData = PrefsHelper.PrefsReader().get(context, VerifyKycPostModel::class.java,
                "SHARED_PREF_KEY_KYC_DATA_MODEL", "additional_data") as VerifyKycPostModel?
            val item = UserProfile.instance ?: synchronized(UserProfile::class.java) {
                UserProfile.instance ?: UserProfile().also { UserProfile.instance = it }
            }
            kycModel = item
            // When nothing is saved, the profile keeps its current values and cachedData stays the
            // empty default model, whose fields are mostly "".
            if (cacheData != null) {
                // The loaded model is kept because saveCache builds on cachedData with copy, so
                // any field it does not overwrite keeps its loaded value.
                cachedData = cacheData
                item.birthPlace = cachedData.placeOfbirth
                item.birthDate = cachedData.dateOfbirth
                item.fullName = cachedData.fullname
                item.gender = cachedData.gender
                item.isoCode = cachedData.isoCode
                item.outsideOfIndonesia = cachedData.outsideOfIndonesia
                // The stored and profile names differ here. occupation holds the profession id,
                // relatives the relation id, alternativePhone the relative's phone,
                // accountOpeningReason the account purpose id and accountUsagePurpose the account
                // holder id. saveCache maps them back the same way.
                item.professionId = cachedData.occupation
                item.address = cachedData.address
                item.city = cachedData.city
                item.province = cachedData.province
                item.postalCode = cachedData.postcode
                item.relativeName = cachedData.relativeName
                item.relationWithRelativeId = cachedData.relatives
                item.phoneNumberRelative = cachedData.alternativePhone
                item.sourceFundId = cachedData.sourceOfFunds
                item.yearlyIncomeId = cachedData.yearlyIncome
                item.accountPurposeId = cachedData.accountOpeningReason
                item.accountHolderId = cachedData.accountUsagePurpose
                item.tradingBudgetId = cachedData.monthlyTradingBudget
                item.mothersName = cachedData.motherName
                // The label fields from here down pair with the ids above, so each selection
                // survives a reload as both its id and its display text.
                item.profession = cachedData.professionLabel
                item.relationWithRelative = cachedData.relationWithRelativeLabel
                item.yearlyIncome = cachedData.yearlyIncomeLabel
                item.sourceFund = cachedData.sourceFundLabel
                item.accountPurpose = cachedData.accountPurposeLabel
                item.tradingBudget = cachedData.tradingBudgetLabel
                item.accountHolder = cachedData.accountHolderLabel
                item.npwpTypeId = cachedData.npwpTypeId
                item.npwpType = cachedData.npwpType
                item.npwp = cachedData.npwp
                item.country = cachedData.countryLabel
                item.idCardPhotoPath = cachedData.idCardPhotoPath
                item.phoneNumberRelativeCountryCode = cachedData.phoneNumberRelativeCountryCode
            }
            // At this point kycModel is item, so the caller receives the very object that later
            // setters change.
            continuation.resume(kycModel)
        }
    }

    /**
     * Starts a fresh draft. It drops the shared profile and storage, makes a new empty UserProfile
     * both the shared instance and kycModel, and deletes the saved model. cachedData is not reset:
     * a later saveCache overwrites the fields it copies with the new profile's values, mostly "",
     * while fields outside that copy keep their earlier values.
     */
    fun clearCache(context: Context) {
        // Clearing the instance first makes the double-checked block below build a new UserProfile
        // instead of returning the old one.
        UserProfile.instance = null
        storage = null
        kycModel = UserProfile.instance ?: synchronized(UserProfile::class.java) {
            UserProfile.instance ?: UserProfile().also { UserProfile.instance = it }
        }
        // Removes the entry under the same key and group name that saveCache writes and getCache
        // reads.
        PrefsHelper.PrefsReader().remove( context,
            "SHARED_PREF_KEY_KYC_DATA_MODEL",
            "", "additional_data", null)
    }

    /**
     * Copies the draft into cachedData and writes it to preferences. Null profile strings become
     * "", except countryLabel, idCardPhotoPath and phoneNumberRelativeCountryCode, which pass
     * through unchanged. So a null birthPlace is saved as "", and getCache later loads it back as
     * "" rather than null. When kycModel is null nothing is copied, but the current cachedData is
     * still written.
     */
    fun saveCache(context: Context) {
        kycModel?.let {
            // Fields not named in this copy keep their current values in cachedData, whether those
            // came from the default model or from the last load.
            cachedData = cachedData.copy(
                placeOfbirth = it.birthPlace ?: "",
                dateOfbirth = it.birthDate ?: "",
                fullname = it.fullName ?: "",
                gender = it.gender ?: "",
                isoCode = it.isoCode ?: "",
                outsideOfIndonesia = it.outsideOfIndonesia ?: "",
                occupation = it.professionId ?: "",
                address = it.address ?: "",
                city = it.city ?: "",
                province = it.province ?: "",
                postcode = it.postalCode ?: "",
                relativeName = it.relativeName ?: "",
                relatives = it.relationWithRelativeId ?: "",
                alternativePhone = it.phoneNumberRelative ?: "",
                sourceOfFunds = it.sourceFundId ?: "",
                yearlyIncome = it.yearlyIncomeId ?: "",
                accountOpeningReason = it.accountPurposeId ?: "",
                accountUsagePurpose = it.accountHolderId ?: "",
                monthlyTradingBudget = it.tradingBudgetId ?: "",
                motherName = it.mothersName ?: "",
                professionLabel = it.profession ?: "",
                relationWithRelativeLabel = it.relationWithRelative ?: "",
                yearlyIncomeLabel = it.yearlyIncome ?: "",
                sourceFundLabel = it.sourceFund ?: "",
                accountPurposeLabel = it.accountPurpose ?: "",
                tradingBudgetLabel = it.tradingBudget ?: "",
                accountHolderLabel = it.accountHolder ?: "",
                npwpTypeId = it.npwpTypeId ?: "",
                npwpType = it.npwpType ?: "",
                npwp = it.npwp ?: "",
                countryLabel = it.country,
                idCardPhotoPath = it.idCardPhotoPath,
                phoneNumberRelativeCountryCode = it.phoneNumberRelativeCountryCode
            )
        }
        // The key and group name must match the ones getCache and clearCache use, or the draft
        // will not round-trip.
        PrefsHelper.PrefsReader().save( context,"SHARED_PREF_KEY_KYC_DATA_MODEL",
            cachedData,
            "additional_data", null)
    }

    /**
     * Store for the parent screen. It reports which of the three steps are verified and the
     * liveness result, and lets the screen set the step flags.
     */
    class Parent {
        suspend fun getCache(context: Context): KycStepDto {
            // getCache does not restore step flags from preferences, so these reflect only the
            // shared profile in memory. A null model or a null flag reads as false through ==
            // true.
            val model = KycSingleton.getCache(context)
            return KycStepDto().apply {
                isStepOneVerified = model?.isStepOneVerified == true
                isStepTwoVerified = model?.isStepTwoVerified == true
                isStepThreeVerified = model?.isStepThreeVerified == true
            }
        }

        suspend fun getLivenessData(context: Context): LivenessDto {
            val model = KycSingleton.getCache(context)
            return LivenessDto().apply {
                // Missing liveness values fall back to 0.0 and "", so the screen never receives
                // null for these fields.
                livenessScore =model?.livenessScore ?: 0.0
                livenessID = model?.livenessId ?: ""
                livenessPhotoUrl = model?.livenessPhotoUrl ?: ""
                isStepThreeVerified = model?.isStepThreeVerified == true
            }
        }

        /**
         * A null argument leaves that flag as it is, so a caller can change a single step; for
         * example, saveFlags(ctx, null, true, null) sets only step two. Nothing is persisted here,
         * and saveCache has no flag fields, so the flags live only in memory.
         */
        fun saveFlags(
            context: Context,
            isStepOneVerified: Boolean?,
            isStepTwoVerified: Boolean?,
            isStepThreeVerified: Boolean?
        ) {
            if (isStepOneVerified != null) {
                kycModel?.isStepOneVerified = isStepOneVerified
            }
            if (isStepTwoVerified != null) {
                kycModel?.isStepTwoVerified = isStepTwoVerified
            }
            if (isStepThreeVerified != null) {
                kycModel?.isStepThreeVerified = isStepThreeVerified
            }
        }
    }

    /**
     * Store for the identity document step. It reads the ID card and KITAS fields and writes that
     * step's answers onto the draft.
     */
    class StepOne {
        /**
         * Some names change on the way out: idCardLifetime becomes idcardLiveTime and
         * kitasExpiredUntil becomes kitasExpired. Every missing value becomes "".
         */
        suspend fun getCache(context: Context): ReviewCameraDto {
            val model = KycSingleton.getCache(context)
            return ReviewCameraDto().apply {
                nik = model?.nik ?: ""
                idcardLiveTime = model?.idCardLifetime ?: ""
                validUntil = model?.validUntil ?: ""
                identityTypeName = model?.identityTypeName ?: ""
                nationality = model?.nationality ?: ""
                isoCode = model?.isoCode ?: ""
                idcardPhotoPath = model?.idCardPhotoPath ?: ""
                kitasNumber = model?.kitasNumber ?: ""
                kitasPhotoPath = model?.kitasPhotoPath ?: ""
                kitasPhoto = model?.kitasPhoto ?: ""
                kitasExpired = model?.kitasExpiredUntil ?: ""
            }
        }

        /**
         * Applies two rules. identityType, identityTypeName, country, isoCode, idCardPhoto,
         * idCardPhotoPath and validUntil are skipped when null or empty, so "" passed here never
         * clears them. Every other field is skipped only when null, so "" does overwrite it. For
         * example, an empty city clears the stored city, but an empty country keeps the old one.
         */
        fun saveStepOne(
            context: Context,
            identityType: String?,
            identityTypeName: String?,
            nationality: String?,
            isoCode: String?,
            idCardPhoto: String?,
            idCardPhotoPath: String?,
            country: String?,
            validUntil: String?,
            idCardLifetime: String?,
            birthDate: String?,
            birthPlace: String?,
            city: String?,
            address: String?,
            fullName: String?,
            gender: String?,
            nik: String?,
            occupation: String?,
            province: String?,
            kitasPhoto: String?,
            kitasPhotoPath: String?,
            kitasNumber: String?,
            kitasExpiredUntil: String?
        ) {
            if (!identityType.isNullOrEmpty()) {
                kycModel?.identityType = identityType
            }

            if (!identityTypeName.isNullOrEmpty()) {
                kycModel?.identityTypeName = identityTypeName
            }

            if (!country.isNullOrEmpty()) {
                kycModel?.country = country
                // Choosing the outside-of-Indonesia country label drops province, city and their
                // ids. The city and province arguments are applied further down, so non-null
                // values passed in the same call are written back after this clearing.
                if (country == context.getString(R.string.kyc_address_outside_of_indonesia)) {
                    kycModel?.province = null
                    kycModel?.provinceId = null
                    kycModel?.city = null
                    kycModel?.cityId = null
                }
            }

            // Only null is skipped, so an empty nationality is stored as given. That empty value
            // then fails the default-nationality comparison in isStepTwoComplete.
            if (nationality != null) {
                kycModel?.nationality = nationality
            }

            if (!isoCode.isNullOrEmpty()) {
                kycModel?.isoCode = isoCode
            }

            if (!idCardPhoto.isNullOrEmpty()) {
                kycModel?.idCardPhoto = idCardPhoto
            }

            if (!idCardPhotoPath.isNullOrEmpty()) {
                kycModel?.idCardPhotoPath = idCardPhotoPath
            }

            if (!validUntil.isNullOrEmpty()) {
                kycModel?.validUntil = validUntil
            }

            if (idCardLifetime != null) {
                kycModel?.idCardLifetime = idCardLifetime
            }

            if (address != null) {
                kycModel?.address = address
            }

            if (birthDate != null) {
                kycModel?.birthDate = birthDate
            }

            if (birthPlace != null) {
                kycModel?.birthPlace = birthPlace
            }

            if (city != null) {
                kycModel?.city = city
            }

            if (fullName != null) {
                kycModel?.fullName = fullName
            }

            if (gender != null) {
                kycModel?.gender = gender
            }

            if (nik != null) {
                kycModel?.nik = nik
            }

            if (occupation != null) {
                kycModel?.occupation = occupation
            }

            if (province != null) {
                kycModel?.province = province
            }

            if (kitasPhoto != null) {
                kycModel?.kitasPhoto = kitasPhoto
            }

            if (kitasPhotoPath != null) {
                kycModel?.kitasPhotoPath = kitasPhotoPath
            }

            if (kitasNumber != null) {
                kycModel?.kitasNumber = kitasNumber
            }

            if (kitasExpiredUntil != null) {
                kycModel?.kitasExpiredUntil = kitasExpiredUntil
            }
            // Persists through saveCache, so only the fields it copies reach preferences. nik,
            // identityType, identityTypeName, validUntil, idCardLifetime, nationality, occupation,
            // idCardPhoto and the KITAS fields stay in memory only.
            saveCache(context)
        }
    }

    /**
     * Store for the address, financial, personal and relation forms. It holds completeness checks
     * plus getters and savers for each form's fields.
     */
    class StepTwo {
        /**
         * Returns true only when address, country and outsideOfIndonesia are non-null and
         * non-empty, and postalCode is non-blank with at least 4 characters; "123" fails and
         * "12345" passes. When outsideOfIndonesia is "0", province, provinceId and city must also
         * be non-null and non-empty. cityId is not checked.
         */
        fun isStepOneComplete(): Boolean {
            var isStepOneComplete =  kycModel?.address != null && kycModel?.address != ""
            isStepOneComplete = isStepOneComplete && kycModel?.country != null && kycModel?.country != ""
            isStepOneComplete = isStepOneComplete && kycModel?.outsideOfIndonesia != null && kycModel?.outsideOfIndonesia != ""
            // Because && short-circuits, the !! is reached only after postalCode has passed the
            // null checks before it.
            isStepOneComplete = isStepOneComplete && kycModel?.postalCode != null && !kycModel?.postalCode.isNullOrBlank() && kycModel?.postalCode!!.length >= 4
            // With a null kycModel, both comparisons see null: null != "" is true but null == "0"
            // is false. The extra checks are therefore skipped and the earlier false result
            // stands.
            if (kycModel?.outsideOfIndonesia!="") {
                if (kycModel?.outsideOfIndonesia=="0") {
                    if (kycModel?.province != null) {
                        if (kycModel?.province=="") {
                            // Anything && false is false, so each of these lines simply marks the
                            // result incomplete.
                            isStepOneComplete = isStepOneComplete && false
                        }
                    }else{
                        isStepOneComplete = isStepOneComplete && false
                    }
                    if (kycModel?.provinceId != null) {
                        if (kycModel?.provinceId=="") {
                            isStepOneComplete = isStepOneComplete && false
                        }
                    }else{
                        isStepOneComplete = isStepOneComplete && false
                    }
                    if (kycModel?.city != null) {
                        if (kycModel?.city == "") {
                            isStepOneComplete = isStepOneComplete && false
                        }
                    }else{
                        isStepOneComplete = isStepOneComplete && false
                    }

                }
            }

            return isStepOneComplete
        }

        /**
         * Requires all five id-and-label pairs (yearly income, source of funds, account purpose,
         * account holder, trading budget) to be non-null and non-empty. Then, only when
         * nationality equals the default country's nationality, the NPWP must have a non-blank
         * type and, for type ids "1" and "2", at least 15 characters.
         */
        fun isStepTwoComplete(): Boolean {
            var isStepTwoComplete = kycModel?.yearlyIncomeId != null && kycModel?.yearlyIncomeId != ""
            isStepTwoComplete = isStepTwoComplete && kycModel?.yearlyIncome != null && kycModel?.yearlyIncome != ""
            isStepTwoComplete = isStepTwoComplete && kycModel?.sourceFundId != null && kycModel?.sourceFundId != ""
            isStepTwoComplete = isStepTwoComplete && kycModel?.sourceFund != null && kycModel?.sourceFund != ""
            isStepTwoComplete = isStepTwoComplete && kycModel?.accountPurposeId != null && kycModel?.accountPurposeId != ""
            isStepTwoComplete = isStepTwoComplete && kycModel?.accountPurpose != null && kycModel?.accountPurpose != ""
            isStepTwoComplete = isStepTwoComplete && kycModel?.accountHolderId != null && kycModel?.accountHolderId != ""
            isStepTwoComplete = isStepTwoComplete && kycModel?.accountHolder != null && kycModel?.accountHolder != ""
            isStepTwoComplete = isStepTwoComplete && kycModel?.tradingBudgetId != null && kycModel?.tradingBudgetId != ""
            isStepTwoComplete = isStepTwoComplete && kycModel?.tradingBudget != null && kycModel?.tradingBudget != ""

            // A blank npwpType fails the check only for the default nationality; other
            // nationalities may leave it empty.
            if (kycModel?.npwpType.isNullOrBlank()) {
                if (kycModel?.nationality == CountryDefaults.defaultCountry.defaultNationality) {
                    isStepTwoComplete = false
                }
            }

            // A null npwp counts as length 0. With the default nationality and npwpTypeId "1", a
            // 14-character npwp fails and a 15-character one passes; with npwpTypeId "3", any
            // length passes this rule.
            if ((kycModel?.npwp?.length ?: 0) < 15) {
                if (kycModel?.npwpTypeId == "1" || kycModel?.npwpTypeId == "2") {
                    if (kycModel?.nationality == CountryDefaults.defaultCountry.defaultNationality) {
                        isStepTwoComplete = false
                    }
                }
            }

            if (kycModel?.npwpType.isNullOrBlank()) {
                if (kycModel?.nationality == CountryDefaults.defaultCountry.defaultNationality) {
                    isStepTwoComplete = false
                }
            }

            if ((kycModel?.npwp?.length ?: 0) < 15) {
                if (kycModel?.npwpTypeId == "1" || kycModel?.npwpTypeId == "2") {
                    if (kycModel?.nationality == CountryDefaults.defaultCountry.defaultNationality) {
                        return false
                    }
                }
            }
            return isStepTwoComplete
        }

        /**
         * Returns false only when some field is present but blank, meaning empty or only
         * whitespace. A field that is null or holds text passes. So all seven null gives true,
         * while fullName "" gives false even if every other field is filled.
         */
        fun isPersonalDataIncomplete(): Boolean {
            var isStepThreeAllEmpty =
                (kycModel?.fullName == null || !kycModel?.fullName.isNullOrBlank()) &&
                        (kycModel?.birthPlace == null || !kycModel?.birthPlace.isNullOrBlank()) &&
                        (kycModel?.birthDate == null || !kycModel?.birthDate.isNullOrBlank()) &&
                        (kycModel?.gender == null || !kycModel?.gender.isNullOrBlank()) &&
                        (kycModel?.professionId == null || !kycModel?.professionId.isNullOrBlank()) &&
                        (kycModel?.profession == null || !kycModel?.profession.isNullOrBlank()) &&
                        (kycModel?.mothersName == null || !kycModel?.mothersName.isNullOrBlank())
            return isStepThreeAllEmpty
        }

        /**
         * Returns true only when all five relation fields are non-null and non-empty. They are
         * compared with "", so a value made only of spaces counts as filled. A null kycModel gives
         * false.
         */
        fun isRelationComplete(): Boolean {
            var isStepThreeAllEmpty =
                kycModel?.relativeName != null && kycModel?.relativeName != "" &&
                        kycModel?.relationWithRelative != null && kycModel?.relationWithRelative != "" &&
                        kycModel?.relationWithRelativeId != null && kycModel?.relationWithRelativeId != "" &&
                        kycModel?.phoneNumberRelative != null && kycModel?.phoneNumberRelative != "" &&
                        kycModel?.phoneNumberRelativeCountryCode != null && kycModel?.phoneNumberRelativeCountryCode != ""
            return isStepThreeAllEmpty
        }

        /**
         * Fills the address form. cityId is not part of AddressData, so the form gets the city
         * name but not its id.
         */
        suspend fun getAddress(context: Context): AddressData {
            val model = KycSingleton.getCache(context)
            return AddressData().apply {
                address = model?.address ?: ""
                country = model?.country ?: ""
                city = model?.city ?: ""
                outsideOfIndonesia = model?.outsideOfIndonesia ?: ""
                postalCode = model?.postalCode ?: ""
                province = model?.province ?: ""
                provinceId = model?.provinceId ?: ""
            }
        }

        /**
         * getCache returns kycModel, so model and kycModel are the same object here, and the first
         * line reads the same draft as the rest.
         */
        suspend fun getFinancial(context: Context): FinancialData {
            val model = KycSingleton.getCache(context)
            return FinancialData().apply {
                yearlyIncomeId = kycModel?.yearlyIncomeId ?: ""
                yearlyIncome = model?.yearlyIncome ?: ""
                sourceFundId = model?.sourceFundId ?: ""
                sourceFund = model?.sourceFund ?: ""
                accountPurposeId = model?.accountPurposeId ?: ""
                accountPurpose = model?.accountPurpose ?: ""
                accountHolderId = model?.accountHolderId ?: ""
                accountHolder = model?.accountHolder ?: ""
                npwpTypeId = model?.npwpTypeId ?: ""
                npwpType = model?.npwpType ?: ""
                npwp = model?.npwp ?: ""
                tradingBudgetId = model?.tradingBudgetId ?: ""
                tradingBudget = model?.tradingBudget ?: ""
            }
        }

        /**
         * Returns the personal form fields. nik is saved by savePersonal but is not returned here.
         */
        suspend fun getPersonal(context: Context): PersonalData {
            val model = KycSingleton.getCache(context)
            return PersonalData().apply {
                fullName = model?.fullName ?: ""
                birthPlace = model?.birthPlace ?: ""
                birthDate = model?.birthDate ?: ""
                gender = model?.gender ?: ""
                professionId = model?.professionId ?: ""
                profession = model?.profession ?: ""
                mothersName = model?.mothersName ?: ""
            }
        }

        suspend fun getRelation(context: Context): RelationData {
            val model = KycSingleton.getCache(context)
            return RelationData().apply {
                relativeName = model?.relativeName ?: ""
                relationWithRelative = model?.relationWithRelative ?: ""
                relationWithRelativeId = model?.relationWithRelativeId ?: ""
                phoneNumberRelative = model?.phoneNumberRelative ?: ""
                phoneNumberRelativeCountryCode = model?.phoneNumberRelativeCountryCode ?: ""
            }
        }

        /**
         * A null argument leaves a field as it is, while "" overwrites it. cityId and provinceId
         * are not among the fields saveCache copies. They are kept in memory only and, after a
         * reload, read back as whatever the shared profile holds.
         */
        fun saveAddress(context: Context,
            address: String?,
            city: String?,
            cityId: String?,
            postalCode: String?,
            provinceId: String?,
            province: String?,
            outsideOfIndonesia: String?,
            country: String?) {
            if (address != null) kycModel?.address = address
            if (country != null) kycModel?.country = country
            if (city != null) kycModel?.city = city
            if (cityId != null) kycModel?.cityId = cityId
            if (outsideOfIndonesia != null)  kycModel?.outsideOfIndonesia =  outsideOfIndonesia
            if (postalCode != null) kycModel?.postalCode = postalCode
            if (province != null) kycModel?.province = province
            if (provinceId != null) kycModel?.provinceId = provinceId
            KycSingleton.saveCache(context);
        }
        /**
         * Follows the same rule of skipping nulls as saveAddress. Positional callers must follow
         * this parameter order, which puts the trading budget pair before the account holder pair.
         * The three npwp fields feed the NPWP rules in isStepTwoComplete.
         */
        fun saveFinancial(context: Context,
            yearlyIncomeId: String?,
            yearlyIncome: String?,
            sourceFundId: String?,
            sourceFund: String?,
            accountPurposeId: String?,
            accountPurpose: String?,
            tradingBudgetId: String?,
            tradingBudget: String?,
            accountHolderId: String?,
            accountHolder: String?,
            npwpTypeId : String?,
            npwpType : String?,
            npwp : String?) {
            if (yearlyIncomeId != null) kycModel?.yearlyIncomeId = yearlyIncomeId
            if (yearlyIncome != null) kycModel?.yearlyIncome = yearlyIncome
            if (sourceFundId != null) kycModel?.sourceFundId = sourceFundId
            if (sourceFund != null) kycModel?.sourceFund = sourceFund
            if (accountPurposeId != null) kycModel?.accountPurposeId = accountPurposeId
            if (accountPurpose != null) kycModel?.accountPurpose = accountPurpose
            if (accountHolderId != null) kycModel?.accountHolderId = accountHolderId
            if (accountHolder != null) kycModel?.accountHolder = accountHolder
            if (tradingBudgetId != null) kycModel?.tradingBudgetId = tradingBudgetId
            if (tradingBudget != null) kycModel?.tradingBudget = tradingBudget
            if (npwpTypeId != null) kycModel?.npwpTypeId = npwpTypeId
            if (npwpType != null) kycModel?.npwpType = npwpType
            if (npwp != null) kycModel?.npwp = npwp
            KycSingleton.saveCache(context);
        }
        /**
         * A null argument leaves a field as it is. nik is set on the draft, but it is not among
         * the fields saveCache copies, so it is held only in memory.
         */
        fun savePersonal(context: Context,
            fullName: String?,
            birthPlace: String?,
            birthDate: String?,
            gender: String?,
            professionId: String?,
            profession: String?,
            mothersName: String?,
            nik: String?) {
            if (fullName != null) kycModel?.fullName = fullName
            if (birthPlace != null) kycModel?.birthPlace = birthPlace
            if (birthDate != null) kycModel?.birthDate = birthDate
            if (gender != null) kycModel?.gender = gender
            if (professionId != null) kycModel?.professionId = professionId
            if (profession != null) kycModel?.profession = profession
            if (mothersName != null) kycModel?.mothersName = mothersName
            if (nik != null) kycModel?.nik = nik
            KycSingleton.saveCache(context);
        }
        /**
         * relativeName comes last in the parameters even though it is written first; each field is
         * set independently, so the order of writes does not change the result. These five fields
         * are the ones isRelationComplete checks.
         */
        fun saveRelation(context: Context,
            relationWithRelativeId: String?,
            relationWithRelative: String?,
            phoneNumberRelative: String?,
            phoneNumberRelativeCountryCode: String?,
            relativeName: String?) {
            if (relativeName != null) kycModel?.relativeName = relativeName
            if (relationWithRelative != null) kycModel?.relationWithRelative = relationWithRelative
            if (relationWithRelativeId != null) kycModel?.relationWithRelativeId = relationWithRelativeId
            if (phoneNumberRelative != null) kycModel?.phoneNumberRelative = phoneNumberRelative
            if (phoneNumberRelativeCountryCode != null) kycModel?.phoneNumberRelativeCountryCode = phoneNumberRelativeCountryCode
            KycSingleton.saveCache(context);
        }
        /**
         * The address form's city and district steps: the city and its id. The draft keeps no
         * district, so district and d_code are only accepted alongside.
         */
        fun saveCache(context: Context, city: String? = null, city_code: String? = null,
                      district: String? = null, d_code: String? = null) =
            saveAddress(context, null, city, city_code, null, null, null, null, null)

        /** The financial form's NPWP number alone. */
        fun saveFinancialCache(context: Context, npwp: String?) =
            saveFinancial(context, null, null, null, null, null, null, null, null, null, null, null, null, npwp)

        /** The personal form's text fields: full name, mother's name (phone) and birth place (alamatTwo). */
        fun restoreReset(context: Context, name: String? = null, phone: String? = null, alamatTwo: String? = null) =
            savePersonal(context, name, alamatTwo, null, null, null, null, phone, null)

        /** The personal form's birth date. */
        fun invokeThirdGroup(context: Context, birthDate: String?) =
            savePersonal(context, null, null, birthDate, null, null, null, null, null)
    }
}
