package listener

/** A dialog button's listener: it gets the dialog's value on click ([app.listeners.ValueListener]). */
typealias DialogClickListener = app.listeners.ValueListener
