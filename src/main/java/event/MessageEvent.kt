package event

/** The one-message bus event, under the name these screens import. */
typealias MessageEvent = events.MessageEvent
