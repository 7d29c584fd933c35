package databinding

/**
 * The deposit confirmation form without an invoice; app.ui.binding2.NoInvoiceLayoutBinding is that
 * binding (its views carry both this screen's id names and app.deposit2's role names).
 */
typealias ActivityDepositConfirmationNoInvoiceBinding = app.ui.binding2.NoInvoiceLayoutBinding
