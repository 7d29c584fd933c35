package app.deposit.pendingdetail.ui

/** The pending deposit detail screen's view model (see deposit.pendingdetail.ui). */
typealias DepositPendingViewModel = deposit.pendingdetail.ui.DepositPendingViewModel
