package depositconfirm

/** The no-invoice confirmation's form-valid flag observer (the confirm button follows it), under the name the screen observes with. */
typealias ValidationMediatorObserver = app.deposit2.NoInvoiceEnabledObserver
