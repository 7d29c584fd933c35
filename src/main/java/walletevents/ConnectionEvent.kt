package walletevents

/** The same thing as [events.ConnectionEvent], under the name this package's callers use. */
typealias ConnectionEvent = events.ConnectionEvent
