package dialogmodel

/** The dialog settings under the name the PIN screens build them by; the same as [DialogType]. */
typealias DialogBuilderType = DialogType
