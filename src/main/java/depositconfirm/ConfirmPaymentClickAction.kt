package depositconfirm

/** The no-invoice confirmation's confirm button: opens the attention dialog whose primary button sends. */
typealias ConfirmPaymentClickAction = app.deposit2.ConfirmDialogClick
