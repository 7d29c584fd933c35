package balance

/** The balance shown/hidden event, under the name the earn screen subscribes to it by. */
typealias ConnectionEvent = events.ConnectionEvent
