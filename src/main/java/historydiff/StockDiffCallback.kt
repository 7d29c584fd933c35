package historydiff

/** The same thing as [app.marketlist.StockDiffCallback], under the name this package's callers use. */
typealias StockDiffCallback = app.marketlist.StockDiffCallback
