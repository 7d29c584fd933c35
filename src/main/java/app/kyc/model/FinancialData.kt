package app.kyc.model

/** The KYC form's name for the draft's [app.kyc.data.FinancialData]. */
typealias FinancialData = app.kyc.data.FinancialData
