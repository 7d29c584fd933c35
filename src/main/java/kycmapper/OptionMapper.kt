package kycmapper

/** The KYC form option mapper: [mapper.OptionMapper]. */
typealias OptionMapper = mapper.OptionMapper
