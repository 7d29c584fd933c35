package dialogmodel

/** The dialog settings under the name some callers use; they are the same settings as [DialogType]. */
typealias DialogModel = DialogType
