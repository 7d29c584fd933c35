package app.kyc.data

/**
 * The KYC relative step's fields, as KycSingleton.StepTwo.getRelation reads them from the draft.
 * The relation form reads the relative's name as name and phone, the relationship as relationship
 * and bankName, the phone number as phoneNumber and code, and its country code as fullCode and
 * address.
 */
class RelationData {
    var relativeName: String = ""
    var relationWithRelative: String = ""
    var relationWithRelativeId: String = ""
    var phoneNumberRelative: String = ""
    var phoneNumberRelativeCountryCode: String = ""

    val name: String get() = relativeName
    val phone: String get() = relativeName
    val relationship: String get() = relationWithRelative
    val bankName: String get() = relationWithRelative
    val phoneNumber: String get() = phoneNumberRelative
    val code: String get() = phoneNumberRelative
    val fullCode: String get() = phoneNumberRelativeCountryCode
    val address: String get() = phoneNumberRelativeCountryCode
}
