package socket

/** A realtime market summary update as the socket posts it on the event bus ([messages.DataBox]). */
typealias RealtimeEvent = messages.DataBox
