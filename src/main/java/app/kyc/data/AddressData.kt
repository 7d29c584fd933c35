package app.kyc.data

/** The KYC address step's fields, as KycSingleton.StepTwo.getAddress reads them from the draft. */
class AddressData {
    var address: String = ""
    var country: String = ""
    var city: String = ""
    var outsideOfIndonesia: String = ""
    var postalCode: String = ""
    var province: String = ""
    var provinceId: String = ""
}
