package timecallback

/** Told the server time (epoch milliseconds as text), or the local time when the server gave none: [d30.HistoryAdapter]. */
typealias ServerTimeCallback = d30.HistoryAdapter
