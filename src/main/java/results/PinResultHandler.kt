package results

/** The same thing as [app.feature.pin.PinResultHandler], under the name this package's callers use. */
typealias PinResultHandler = app.feature.pin.PinResultHandler
