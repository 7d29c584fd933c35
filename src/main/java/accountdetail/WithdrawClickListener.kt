package accountdetail

/** The withdraw account screens' clicks (kind 0: the account detail's toolbar back closes it): app.withdraw2.WithdrawClickListener. */
typealias WithdrawClickListener = app.withdraw2.WithdrawClickListener
