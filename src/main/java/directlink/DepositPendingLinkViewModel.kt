package directlink

/** The direct-link pending deposit page's view model (its payment status): deposit.pending.directlink.DepositPendingViewModel. */
typealias DepositPendingLinkViewModel = deposit.pending.directlink.DepositPendingViewModel
