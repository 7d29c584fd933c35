package depositconfirm

/** The no-invoice confirmation's clicks: kind 0 the toolbar back (finish), else the bank picker. */
typealias NoInvoiceClickListener = app.deposit2.DepositConfirmationClickListener
