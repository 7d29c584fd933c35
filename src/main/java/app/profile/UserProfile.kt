/*
 * Holds the identity, address, relative-contact, liveness, step-verification and tax fields
 * collected for a user profile, as one mutable Serializable bean whose fields Gson maps to JSON
 * through their @SerializedName keys. One shared instance is created lazily through the
 * companion's getInstance, which forwards to UserProfileHolder, and callers then read and write
 * its fields directly, so every holder of that instance sees the same state. The three step flags
 * are exposed twice, as stored fields and as is-prefixed views over them. A few setters are
 * renamed for the JVM so Java callers can use explicit set methods without a signature clash.
 */
package app.profile

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class UserProfile : Serializable {
    // Personal Information
    @SerializedName("verdict_token")
    var verdictToken: String? = null

    /**
     * Readable and writable from Kotlin; Java code sets it through setIdentityType.
     */
    @SerializedName("identityType")
    @set:JvmName("assignIdentityType")
    var identityType: String? = null

    fun setIdentityType(identityType: String?) {
        this.identityType = identityType
    }

    @SerializedName("fullName")
    var fullName: String? = null

    @SerializedName("birthPlace")
    var birthPlace: String? = null

    @SerializedName("nik")
    var nik: String? = null

    @SerializedName("validUntil")
    var validUntil: String? = null

    @SerializedName("idCardLifetime")
    var idCardLifetime: String? = null

    @SerializedName("idCardPhoto")
    var idCardPhoto: String? = null

    @SerializedName("idCardPhotoPath")
    var idCardPhotoPath: String? = null

    @SerializedName("gender")
    var gender: String? = null

    @SerializedName("birthDate")
    var birthDate: String? = null

    @SerializedName("mothersName")
    var mothersName: String? = null

    @SerializedName("yearlyIncome")
    var yearlyIncome: String? = null

    /**
     * Stored under its own key beside yearlyIncome, and nothing in this class keeps the pair in
     * step; the same holds for the other Id-suffixed fields.
     */
    @SerializedName("yearlyIncomeId")
    var yearlyIncomeId: String? = null

    @SerializedName("sourceFund")
    var sourceFund: String? = null

    @SerializedName("sourceFundId")
    var sourceFundId: String? = null

    @SerializedName("accountPurpose")
    var accountPurpose: String? = null

    @SerializedName("accountPurposeId")
    var accountPurposeId: String? = null

    @SerializedName("tradingBudget")
    var tradingBudget: String? = null

    @SerializedName("tradingBudgetId")
    var tradingBudgetId: String? = null

    @SerializedName("accountHolder")
    var accountHolder: String? = null

    @SerializedName("accountHolderId")
    var accountHolderId: String? = null

    @SerializedName("nationality")
    var nationality: String? = null

    @SerializedName("iso_code")
    var isoCode: String? = null

    @SerializedName("country")
    var country: String? = null

    @SerializedName("outsideOfIndonesia")
    var outsideOfIndonesia: String? = null

    @SerializedName("profession")
    var profession: String? = null

    @SerializedName("professionID")
    var professionId: String? = null

    // Address
    @SerializedName("address")
    var address: String? = null

    @SerializedName("province")
    var province: String? = null

    @SerializedName("provinceID")
    var provinceId: String? = null

    @SerializedName("city")
    var city: String? = null

    @SerializedName("cityID")
    @set:JvmName("assignCityId")
    var cityId: String? = null

    fun setCityId(cityId: String?) {
        this.cityId = cityId
    }

    @SerializedName("postalCode")
    var postalCode: String? = null

    // Relative Contact
    @SerializedName("phoneNumberRelativeCountryCodeInt")
    private var phoneNumberRelativeCountryCodeInt: Int? = null

    @SerializedName("phoneNumberRelativeCountryCode")
    var phoneNumberRelativeCountryCode: String? = null

    @SerializedName("phoneNumberRelative")
    var phoneNumberRelative: String? = null

    @SerializedName("relativeName")
    var relativeName: String? = null

    @SerializedName("relationWithRelative")
    var relationWithRelative: String? = null

    @SerializedName("relationWithRelativeID")
    var relationWithRelativeId: String? = null

    // Liveness
    @SerializedName("liveness_id")
    var livenessId: String? = null

    @SerializedName("needGetCache")
    private var needGetCache: Boolean = false

    @SerializedName("livenessPhotoUrl")
    var livenessPhotoUrl: String? = null

    /**
     * Null until set, unlike the step flags, which default to false.
     */
    @SerializedName("livenessScore")
    var livenessScore: Double? = null

    // Verification Status
    @SerializedName("isStepOneVerified")
    var stepOneVerified: Boolean = false

    @SerializedName("isStepTwoVerified")
    var stepTwoVerified: Boolean = false

    @SerializedName("isStepThreeVerified")
    var stepThreeVerified: Boolean = false

    /** The step flags under the names the KYC cache reads them by. */
    var isStepOneVerified: Boolean
        get() = stepOneVerified
        /**
         * These properties have no backing field, so Gson serializes only the stepOneVerified
         * field; the setter is renamed because its default JVM name, setStepOneVerified, would
         * collide with the setter of stepOneVerified.
         */
        @JvmName("assignStepOneVerified") set(value) { stepOneVerified = value }
    var isStepTwoVerified: Boolean
        get() = stepTwoVerified
        @JvmName("assignStepTwoVerified") set(value) { stepTwoVerified = value }
    var isStepThreeVerified: Boolean
        get() = stepThreeVerified
        @JvmName("assignStepThreeVerified") set(value) { stepThreeVerified = value }

    // Other Personal Information
    @SerializedName("occupation")
    @set:JvmName("assignOccupation")
    var occupation: String? = null

    fun setOccupation(occupation: String?) {
        this.occupation = occupation
    }

    @SerializedName("kitas_number")
    var kitasNumber: String? = null

    @SerializedName("kitas_expired_until")
    var kitasExpiredUntil: String? = null

    @SerializedName("kitas_photo")
    var kitasPhoto: String? = null

    @SerializedName("kitasPhotoPath")
    var kitasPhotoPath: String? = null

    @SerializedName("npwp_type_id")
    var npwpTypeId: String? = null

    @SerializedName("npwp_type")
    var npwpType: String? = null

    @SerializedName("npwp")
    var npwp: String? = null

    // Flags
    @SerializedName("isUsingDeepLink")
    private var isUsingDeepLink: Boolean? = false

    @SerializedName("isFromRegisterApp")
    private var isFromRegisterApp: Boolean? = isUsingDeepLink

    @SerializedName("idetitytypename")
    var identityTypeName: String? = ""

    // Singleton pattern
    companion object {
        /**
         * Volatile so that a thread which reads a non-null reference outside the lock also sees
         * the fully built object.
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
            // Checked once without locking for the fast path and again inside the lock, so two
            // threads racing on first use still create only one UserProfile; apply stores it in
            // instance before it is returned.
            return instance ?: synchronized(UserProfile::class.java) {
                instance ?: UserProfile().apply { instance = this }
            }
        }
    }
}
