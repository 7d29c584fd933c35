package fundevents

/** The balance-visibility event, under the name these screens import. */
typealias ConnectionEvent = events.ConnectionEvent
