package event

/** The configuration-changed bus event, under the name these screens import. */
typealias ConfigChangedEvent = app.eventbus.ConfigChangedEvent
