package app.dialog.model

import dialogmodel.TextType

/** A dialog's text under its title: the text, its colour (an attribute id) and its gravity. */
class DialogSubtitle(
    text: String?,
    colorBg: Int,
    gravity: Int,
) : TextType(text = text, textColor = colorBg, gravity = gravity)
