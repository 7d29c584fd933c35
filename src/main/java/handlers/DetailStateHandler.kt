package handlers

/** The same thing as [app.earn.unstake.DetailStateHandler], under the name this package's callers use. */
internal typealias DetailStateHandler = app.earn.unstake.DetailStateHandler
