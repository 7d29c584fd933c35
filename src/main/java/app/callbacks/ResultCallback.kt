package app.callbacks

/** The deposit history row listener (see callbacks.ResultCallback). */
typealias ResultCallback = callbacks.ResultCallback
