package depositconfirm

/** The no-invoice confirmation's sender-number watcher: each edit goes to noteInput, the second sender field the form check reads. */
typealias SenderNumberWatcher = app.deposit2.NoteTextWatcher
