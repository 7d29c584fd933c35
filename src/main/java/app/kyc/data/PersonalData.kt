package app.kyc.data

/** The KYC personal step's fields, as KycSingleton.StepTwo.getPersonal reads them from the draft. */
class PersonalData {
    var fullName: String = ""
    var birthPlace: String = ""
    var birthDate: String = ""
    var gender: String = ""
    var professionId: String = ""
    var profession: String = ""
    var mothersName: String = ""
    var nationality: String = ""
}
