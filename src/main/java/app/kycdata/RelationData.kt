package app.kycdata

/** The relation form's name for the draft's [app.kyc.data.RelationData]. */
typealias RelationData = app.kyc.data.RelationData
