package repository

/** The same thing as [kyc2.KycRepositoryImpl], under the name this package's callers use. */
typealias KycRepositoryImpl = kyc2.KycRepositoryImpl
