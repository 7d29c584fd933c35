package app.kyc.model

/** The KYC form's name for the draft's [app.kyc.data.AddressData]. */
typealias AddressData = app.kyc.data.AddressData
