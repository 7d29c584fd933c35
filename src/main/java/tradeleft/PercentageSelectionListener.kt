package tradeleft

/** The same thing as [app.trade.listeners.PercentageSelectionListener], under the name this package's callers use. */
typealias PercentageSelectionListener = app.trade.listeners.PercentageSelectionListener
