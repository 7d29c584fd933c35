package dialogmodel

/** A dialog button under the name the lock-account screen uses; the same as [ButtonType]. */
typealias ButtonDialogModel2 = ButtonType
