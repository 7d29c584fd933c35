package app.deposit.pending.directlink

/** The direct-link pending deposit screen's view model (see deposit.pending.directlink). */
typealias DepositPendingViewModel = deposit.pending.directlink.DepositPendingViewModel
