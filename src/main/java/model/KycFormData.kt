package model

/** The KYC form's address step: [app.kyc.data.AddressData]. */
typealias AddressData = app.kyc.data.AddressData

/** The KYC form's personal step: [app.kyc.data.PersonalData]. */
typealias PersonalData = app.kyc.data.PersonalData

/** The KYC form's relation step: [app.kyc.data.RelationData]. */
typealias RelationData = app.kyc.data.RelationData
