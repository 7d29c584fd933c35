package depositconfirm

/** The no-invoice confirmation's sender-name watcher: each edit goes to amountText, the first sender field the form check reads. */
typealias SenderNameWatcher = app.deposit2.AmountTextWatcher2
