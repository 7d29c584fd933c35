package app.dca.model

/**
 * The confirmation a deposit already has (sender, account, receipt, transfer date), as the
 * confirmation detail request returns it and the confirmation screen gets it as a Serializable
 * extra: the same record as [DepositConfirmationModel].
 */
typealias DepositConfirmDetail = DepositConfirmationModel
