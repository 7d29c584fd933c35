package app.deposit2

/** A dialog button that only closes the dialog it is handed ([actions.BackAction]). */
typealias CloseClickAction2 = actions.BackAction
