package app.util

/** The common dialog's close button: DialogActionClickListener (kind 1). */
typealias DialogCloseClickListener = DialogActionClickListener
