package app.deposit.pending2

/** The pending-deposit list's observer of the cancel-deposit state is [HistoryAdapter]. */
internal typealias DepositStateObserver = HistoryAdapter
