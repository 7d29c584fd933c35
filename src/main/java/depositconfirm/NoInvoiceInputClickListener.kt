package depositconfirm

/** The no-invoice confirmation's input clicks: kind 0 the deposit-method picker, else the receipt image picker. */
typealias NoInvoiceInputClickListener = app.deposit2.DepositMethodClickListener
