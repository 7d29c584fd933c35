package app.dialog

/** The general dialog (type, gravity, dismiss and action callbacks) is [ActionDialog]. */
typealias GeneralBottomSheetDialog = ActionDialog
