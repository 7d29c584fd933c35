package depositconfirm

/** The no-invoice confirmation's total-deposit field watcher (a lone zero is cleared; the amount goes to nominalInput). */
typealias TotalDepositWatcher = app.deposit2.TotalInputWatcher
