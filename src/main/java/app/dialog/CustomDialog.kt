package app.dialog

/** The dialog built from a [dialogmodel.DialogType], under the name the sign-up success dialog uses. */
typealias CustomDialog = ActionDialog
