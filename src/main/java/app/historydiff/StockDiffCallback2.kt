package app.historydiff

/** The stock list's name for the market stock row diff, [app.marketlist.StockDiffCallback]. */
typealias StockDiffCallback2 = app.marketlist.StockDiffCallback
