package trade

/** A page of a market's trade history: [trades.HistoryResponse]. */
typealias HistoryResponse = trades.HistoryResponse
