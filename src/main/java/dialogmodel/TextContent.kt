package dialogmodel

/** A dialog's text under the name the lock-account screen uses; the same as [TextType]. */
typealias TextContent = TextType
