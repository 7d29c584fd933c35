package app.profile

import java.io.Serializable
import jc.b_2

/**
 * Every field is nullable or has a default, so a blank instance can always be constructed.
 */
class UserProfile : Serializable {
    // Personal Information
    @b_2("verdict_token")
    var verdictToken: String? = null

    /**
     * Readable and writable from Kotlin; Java code sets it through setIdentityType.
     */
    @b_2("identityType")
    @set:JvmName("assignIdentityType")
    var identityType: String? = null

    fun setIdentityType(identityType: String?) {
        this.identityType = identityType
    }

    @b_2("fullName")
    var fullName: String? = null

    @b_2("birthPlace")
    var birthPlace: String? = null

    @b_2("nik")
    var nik: String? = null

    @b_2("validUntil")
    var validUntil: String? = null

    @b_2("idCardLifetime")
    var idCardLifetime: String? = null

    @b_2("idCardPhoto")
    var idCardPhoto: String? = null

    @b_2("idCardPhotoPath")
    var idCardPhotoPath: String? = null

    @b_2("gender")
    var gender: String? = null

    @b_2("birthDate")
    var birthDate: String? = null

    @b_2("mothersName")
    var mothersName: String? = null

    @b_2("yearlyIncome")
    var yearlyIncome: String? = null

    @b_2("yearlyIncomeId")
    var yearlyIncomeId: String? = null

    @b_2("sourceFund")
    var sourceFund: String? = null

    @b_2("sourceFundId")
    var sourceFundId: String? = null

    @b_2("accountPurpose")
    var accountPurpose: String? = null

    @b_2("accountPurposeId")
    var accountPurposeId: String? = null

    @b_2("tradingBudget")
    var tradingBudget: String? = null

    @b_2("tradingBudgetId")
    var tradingBudgetId: String? = null

    @b_2("accountHolder")
    var accountHolder: String? = null

    @b_2("accountHolderId")
    var accountHolderId: String? = null

    @b_2("nationality")
    var nationality: String? = null

    @b_2("iso_code")
    var isoCode: String? = null

    @b_2("country")
    var country: String? = null

    @b_2("outsideOfIndonesia")
    var outsideOfIndonesia: String? = null

    @b_2("profession")
    var profession: String? = null

    @b_2("professionID")
    var professionId: String? = null

    // Address
    @b_2("address")
    var address: String? = null

    @b_2("province")
    var province: String? = null

    @b_2("provinceID")
    var provinceId: String? = null

    @b_2("city")
    var city: String? = null

    @b_2("cityID")
    @set:JvmName("assignCityId")
    var cityId: String? = null

    fun setCityId(cityId: String?) {
        this.cityId = cityId
    }

    @b_2("postalCode")
    var postalCode: String? = null

    // Relative Contact
    @b_2("phoneNumberRelativeCountryCodeInt")
    private var phoneNumberRelativeCountryCodeInt: Int? = null

    @b_2("phoneNumberRelativeCountryCode")
    var phoneNumberRelativeCountryCode: String? = null

    @b_2("phoneNumberRelative")
    var phoneNumberRelative: String? = null

    @b_2("relativeName")
    var relativeName: String? = null

    @b_2("relationWithRelative")
    var relationWithRelative: String? = null

    @b_2("relationWithRelativeID")
    var relationWithRelativeId: String? = null

    // Liveness
    @b_2("liveness_id")
    var livenessId: String? = null

    @b_2("needGetCache")
    private var needGetCache: Boolean = false

    @b_2("livenessPhotoUrl")
    var livenessPhotoUrl: String? = null

    @b_2("livenessScore")
    var livenessScore: Double? = null

    // Verification Status
    @b_2("isStepOneVerified")
    var stepOneVerified: Boolean = false

    @b_2("isStepTwoVerified")
    var stepTwoVerified: Boolean = false

    @b_2("isStepThreeVerified")
    var stepThreeVerified: Boolean = false

    /** The step flags under the names the KYC cache reads them by. */
    var isStepOneVerified: Boolean
        get() = stepOneVerified
        @JvmName("assignStepOneVerified") set(value) { stepOneVerified = value }
    var isStepTwoVerified: Boolean
        get() = stepTwoVerified
        @JvmName("assignStepTwoVerified") set(value) { stepTwoVerified = value }
    var isStepThreeVerified: Boolean
        get() = stepThreeVerified
        @JvmName("assignStepThreeVerified") set(value) { stepThreeVerified = value }

    // Other Personal Information
    @b_2("occupation")
    @set:JvmName("assignOccupation")
    var occupation: String? = null

    fun setOccupation(occupation: String?) {
        this.occupation = occupation
    }

    @b_2("kitas_number")
    var kitasNumber: String? = null

    @b_2("kitas_expired_until")
    var kitasExpiredUntil: String? = null

    @b_2("kitas_photo")
    var kitasPhoto: String? = null

    @b_2("kitasPhotoPath")
    var kitasPhotoPath: String? = null

    @b_2("npwp_type_id")
    var npwpTypeId: String? = null

    @b_2("npwp_type")
    var npwpType: String? = null

    @b_2("npwp")
    var npwp: String? = null

    // Flags
    @b_2("isUsingDeepLink")
    private var isUsingDeepLink: Boolean? = false

    /**
     * Initialised from isUsingDeepLink, so it starts as false. Later changes to isUsingDeepLink do
     * not carry over. isUsingDeepLink must stay declared above, because initialisers run in
     * declaration order.
     */
    @b_2("isFromRegisterApp")
    private var isFromRegisterApp: Boolean? = isUsingDeepLink

    @b_2("idetitytypename")
    var identityTypeName: String? = ""

    // Singleton pattern
    companion object {
        /**
         * Volatile is needed by the double-checked lock in getInstance, so a thread that sees a
         * non-null reference also sees the finished object. Any caller can overwrite or clear this
         * field.
         */
        @JvmField
        @Volatile
        var instance: UserProfile? = null

        /** The shared profile, created empty on first use ([UserProfileHolder.getInstance]). */
        @JvmStatic
        fun getInstance(): UserProfile = UserProfileHolder.getInstance()
    }

    object UserProfileHolder {
        @JvmStatic
        fun getInstance(): UserProfile {
            // The second null check inside the lock stops two racing threads from each creating
            // and publishing their own profile.
            return instance ?: synchronized(UserProfile::class.java) {
                instance ?: UserProfile().apply { instance = this }
            }
        }
    }
}
