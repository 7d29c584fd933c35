package app.dialogmodel

/** The header kinds of a dialog (see dialogmodel.HeaderItem). */
typealias HeaderItem = dialogmodel.HeaderItem
