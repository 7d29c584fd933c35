package withdraw3

/** The withdrawal screens' close clicks by type (0: the account list), under the name the account list imports: [app.withdraw3.WithdrawClickListener]. */
typealias WithdrawClickListener = app.withdraw3.WithdrawClickListener
