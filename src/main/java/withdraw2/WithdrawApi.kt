package withdraw2

/** The same thing as [app.withdraw.api.WithdrawApi], under the name this package's callers use. */
typealias WithdrawApi = app.withdraw.api.WithdrawApi
