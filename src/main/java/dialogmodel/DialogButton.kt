package dialogmodel

/** A dialog button under the name the registration screen uses; the same as [ButtonType]. */
typealias DialogButton = ButtonType
