package utils

/** The same thing as [app.listeners.ValueListener], under the name this package's callers use. */
typealias DialogClickListener = app.listeners.ValueListener
