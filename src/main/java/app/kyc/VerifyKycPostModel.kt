package app.kyc

import com.google.gson.annotations.SerializedName

/**
 * Only verdictToken, the KITAS fields, the label fields, country, photo paths, liveness values and
 * NPWP fields accept null; every other field needs a string. Flags like outsideOfIndonesia and
 * idCardNoExpiry are Strings, not Booleans. Unlike KycStepDto, the step flags have no defaults
 * here, so every caller must set them. The flags, country, idCardPhotoPath, relative country code,
 * liveness values and NPWP type fields are var, so they can change after construction.
 */
data class VerifyKycPostModel(
    @SerializedName("verdict_token")
    val verdictToken: String?,

    @SerializedName("nik")
    val nik: String,

    @SerializedName("tempat_lahir")
    val placeOfbirth: String,

    @SerializedName("tanggal_lahir")
    val dateOfbirth: String,

    @SerializedName("id_card")
    val idCard: String,

    @SerializedName("ktp_expired")
    val idCardExpiry: String,

    @SerializedName("name")
    val fullname: String,

    @SerializedName("gender")
    val gender: String,

    @SerializedName("warga_negara")
    val citizenship: String,

    @SerializedName("iso_code")
    val isoCode: String,

    @SerializedName("out_of_indonesia")
    val outsideOfIndonesia: String,

    @SerializedName("pekerjaan")
    val occupation: String,

    @SerializedName("ktp_no_expired")
    val idCardNoExpiry: String,

    @SerializedName("address")
    val address: String,

    @SerializedName("city")
    val city: String,

    @SerializedName("province")
    val province: String,

    @SerializedName("postcode")
    val postcode: String,

    @SerializedName("nama_kerabat")
    val relativeName: String,
    // kerabat
    @SerializedName("relatives")
    val relatives: String,

    @SerializedName("alt_phone")
    val alternativePhone: String,

    @SerializedName("liveness_id")
    val livenessId: String,

    @SerializedName("source_of_fund")
    val sourceOfFunds: String,

    @SerializedName("yearly_income")
    val yearlyIncome: String,

    @SerializedName("reason_opening_account")
    val accountOpeningReason: String,

    @SerializedName("will_use_account")
    val accountUsagePurpose: String,

    @SerializedName("monthly_trading_budget")
    val monthlyTradingBudget: String,

    @SerializedName("mother_name")
    val motherName: String,

    @SerializedName("kitas_number")
    val kitasNumber: String?,

    @SerializedName("kitas_expired_until")
    val kitasExpired: String?,

    @SerializedName("kitas_photo")
    val kitasPhoto: String?,

    @SerializedName("professionLabel")
    val professionLabel: String?,
    @SerializedName("relationWithRelativeLabel")
    val relationWithRelativeLabel: String?,
    @SerializedName("yearlyIncomeLabel")
    val yearlyIncomeLabel: String?,
    @SerializedName("sourceFundLabel")
    val sourceFundLabel: String?,
    @SerializedName("accountPurposeLabel")
    val accountPurposeLabel: String?,
    @SerializedName("tradingBudgetLabel")
    val tradingBudgetLabel: String?,
    @SerializedName("accountHolderLabel")
    val accountHolderLabel: String?,

    @SerializedName("isStepOneVerified")
    var isStepOneVerified: Boolean,

    @SerializedName("isStepTwoVerified")
    var isStepTwoVerified: Boolean,

    @SerializedName("isStepThreeVerified")
    var isStepThreeVerified: Boolean,

    @SerializedName("countryLabel")
    var countryLabel: String?,

    @SerializedName("idCardPhotoPath")
    var idCardPhotoPath: String?,

    @SerializedName("phoneNumberRelativeCountryCode")
    var phoneNumberRelativeCountryCode: String?,

    @SerializedName("livenessPhotoUrl")
    var livenessPhotoUrl: String?,

    @SerializedName("livenessScore")
    var livenessScore: Double?,

    @SerializedName("kitasPhotoPath")
    val kitasPhotoPath: String?,

    @SerializedName("npwp_type_id")
    var npwpTypeId: String?,

    @SerializedName("npwp_type")
    var npwpType: String?,

    @SerializedName("npwp")
    val npwp: String?
)
