package listeners

/** The same thing as [app.util.ActivityClickListener], under the name this package's callers use. */
typealias ActivityClickListener = app.util.ActivityClickListener
