package app.kyc

import jc.b_2

/**
 * Only verdictToken, the KITAS fields, the label fields, country, photo paths, liveness values and
 * NPWP fields accept null; every other field needs a string. Flags like outsideOfIndonesia and
 * idCardNoExpiry are Strings, not Booleans. Unlike KycStepDto, the step flags have no defaults
 * here, so every caller must set them. The flags, country, idCardPhotoPath, relative country code,
 * liveness values and NPWP type fields are var, so they can change after construction.
 */
data class VerifyKycPostModel(
    @b_2("verdict_token")
    val verdictToken: String?,

    @b_2("nik")
    val nik: String,

    @b_2("tempat_lahir")
    val placeOfbirth: String,

    @b_2("tanggal_lahir")
    val dateOfbirth: String,

    @b_2("id_card")
    val idCard: String,

    @b_2("ktp_expired")
    val idCardExpiry: String,

    @b_2("name")
    val fullname: String,

    @b_2("gender")
    val gender: String,

    @b_2("warga_negara")
    val citizenship: String,

    @b_2("iso_code")
    val isoCode: String,

    @b_2("out_of_indonesia")
    val outsideOfIndonesia: String,

    @b_2("pekerjaan")
    val occupation: String,

    @b_2("ktp_no_expired")
    val idCardNoExpiry: String,

    @b_2("address")
    val address: String,

    @b_2("city")
    val city: String,

    @b_2("province")
    val province: String,

    @b_2("postcode")
    val postcode: String,

    @b_2("nama_kerabat")
    val relativeName: String,
    // kerabat
    @b_2("relatives")
    val relatives: String,

    @b_2("alt_phone")
    val alternativePhone: String,

    @b_2("liveness_id")
    val livenessId: String,

    @b_2("source_of_fund")
    val sourceOfFunds: String,

    @b_2("yearly_income")
    val yearlyIncome: String,

    @b_2("reason_opening_account")
    val accountOpeningReason: String,

    @b_2("will_use_account")
    val accountUsagePurpose: String,

    @b_2("monthly_trading_budget")
    val monthlyTradingBudget: String,

    @b_2("mother_name")
    val motherName: String,

    @b_2("kitas_number")
    val kitasNumber: String?,

    @b_2("kitas_expired_until")
    val kitasExpired: String?,

    @b_2("kitas_photo")
    val kitasPhoto: String?,

    @b_2("professionLabel")
    val professionLabel: String?,
    @b_2("relationWithRelativeLabel")
    val relationWithRelativeLabel: String?,
    @b_2("yearlyIncomeLabel")
    val yearlyIncomeLabel: String?,
    @b_2("sourceFundLabel")
    val sourceFundLabel: String?,
    @b_2("accountPurposeLabel")
    val accountPurposeLabel: String?,
    @b_2("tradingBudgetLabel")
    val tradingBudgetLabel: String?,
    @b_2("accountHolderLabel")
    val accountHolderLabel: String?,

    @b_2("isStepOneVerified")
    var isStepOneVerified: Boolean,

    @b_2("isStepTwoVerified")
    var isStepTwoVerified: Boolean,

    @b_2("isStepThreeVerified")
    var isStepThreeVerified: Boolean,

    @b_2("countryLabel")
    var countryLabel: String?,

    @b_2("idCardPhotoPath")
    var idCardPhotoPath: String?,

    @b_2("phoneNumberRelativeCountryCode")
    var phoneNumberRelativeCountryCode: String?,

    @b_2("livenessPhotoUrl")
    var livenessPhotoUrl: String?,

    @b_2("livenessScore")
    var livenessScore: Double?,

    @b_2("kitasPhotoPath")
    val kitasPhotoPath: String?,

    @b_2("npwp_type_id")
    var npwpTypeId: String?,

    @b_2("npwp_type")
    var npwpType: String?,

    @b_2("npwp")
    val npwp: String?
)
