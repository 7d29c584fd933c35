package wd.coin.adapter

/** The same thing as [app.portfolio3.WithdrawClickHandler], under the name this package's callers use. */
typealias WithdrawClickHandler = app.portfolio3.WithdrawClickHandler
