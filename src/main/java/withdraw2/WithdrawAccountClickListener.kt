package withdraw2

/**
 * The IDR withdrawal screens' clicks by type (2: the account list's add-account button, 3: the
 * manage-accounts screen's back, which returns OK), under the name those screens import:
 * [app.withdraw2.WithdrawClickListener].
 */
typealias WithdrawAccountClickListener = app.withdraw2.WithdrawClickListener
