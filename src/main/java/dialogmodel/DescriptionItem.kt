package dialogmodel

/** A dialog's description under the name the profile screen uses; the same as [TextType]. */
typealias DescriptionItem = TextType
