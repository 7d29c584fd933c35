package reason

/** The same thing as [app.changedata.SpinnerSelectionListener], under the name this package's callers use. */
internal typealias SpinnerSelectionListener = app.changedata.SpinnerSelectionListener
