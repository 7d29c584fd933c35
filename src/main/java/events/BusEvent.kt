package events

/** The bus event some screens subscribe to under this name; the same as [app.event.BusEvent]. */
typealias BusEvent = app.event.BusEvent
