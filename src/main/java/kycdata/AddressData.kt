package kycdata

/** The KYC form's address step: [app.kyc.data.AddressData]. */
typealias AddressData = app.kyc.data.AddressData
