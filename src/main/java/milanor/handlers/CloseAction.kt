package milanor.handlers

/** "Close" of the failed-address dialog: closes the dialog it is handed ([demotrade.CloseDialogAction]). */
typealias CloseAction = demotrade.CloseDialogAction
