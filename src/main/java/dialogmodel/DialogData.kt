package dialogmodel

/** The dialog settings under the name the registration screen uses; the same as [DialogType]. */
typealias DialogData = DialogType
