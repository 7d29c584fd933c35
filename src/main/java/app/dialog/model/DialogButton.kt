package app.dialog.model

import dialogmodel.ButtonType
import listener.DialogClickListener

/** A dialog button: its style (the width variant), its label and its click action. */
class DialogButton(
    widthSize: Int,
    text: String?,
    clickListener: DialogClickListener?,
) : ButtonType(style = widthSize, text = text, listener = clickListener)
