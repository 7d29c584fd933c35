package dialog

/** The common action dialog (icon, title, description, buttons), under the name the register screens show it by. */
typealias ActionDialogFragment = app.dialog.ActionDialog
