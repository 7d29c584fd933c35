package trades

/** A trade of the market trade history: [tradehistory.HistoryItem]. */
typealias HistoryItem = tradehistory.HistoryItem
