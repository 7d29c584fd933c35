package pendingdetail

/** The pending deposit's detail view model (detail, message and status results), shared by the pending-deposit screen's fragments. */
typealias DepositPendingViewModel = deposit.pendingdetail.ui.DepositPendingViewModel
