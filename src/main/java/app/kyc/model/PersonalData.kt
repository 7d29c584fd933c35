package app.kyc.model

/** The KYC form's name for the draft's [app.kyc.data.PersonalData]. */
typealias PersonalData = app.kyc.data.PersonalData
