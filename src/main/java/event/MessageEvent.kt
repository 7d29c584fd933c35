package event

/**
 * The bus event that the pro trade tab's order book (and the chat room) subscribe to under this
 * name: the unit switch's [app.eventbus.ConfigChangedEvent] (CommonHelpers.toggleSecondaryQty),
 * on which the order book redraws its amount header and rows.
 */
typealias MessageEvent = app.eventbus.ConfigChangedEvent
