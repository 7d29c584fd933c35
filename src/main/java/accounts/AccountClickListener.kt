package accounts

/** The withdraw screens' clicks (kind 1: the account detail's channel row opens the bank method list): app.withdraw.WithdrawClickListener. */
typealias AccountClickListener = app.withdraw.WithdrawClickListener
