package trade

/** The same thing as [app.trade.marketorder.CancelAllClickListener], under the name this package's callers use. */
typealias CancelAllClickListener = app.trade.marketorder.CancelAllClickListener
