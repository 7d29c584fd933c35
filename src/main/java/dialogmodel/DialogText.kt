package dialogmodel

/** A dialog's text under the name some callers use; it is the same as [TextType]. */
typealias DialogText = TextType
