package overlay

/** The same thing as [app.util.OverlayState], under the name this package's callers use. */
typealias OverlayState = app.util.OverlayState
