package cache

/** The KYC data cached on the device (kyc2.KycSingleton: getCache gives the stored profile with its photo paths). */
typealias KycCache = kyc2.KycSingleton
