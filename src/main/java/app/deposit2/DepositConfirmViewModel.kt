package app.deposit2

/** The no-invoice deposit confirmation screen's view model. */
typealias DepositConfirmViewModel = DepositConfirmationNoInvoiceViewModel
