package r20

/** Posted when the balance visibility changes: [events.ConnectionEvent]. */
typealias ConnectionEvent = events.ConnectionEvent
