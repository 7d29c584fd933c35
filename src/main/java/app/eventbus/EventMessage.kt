package app.eventbus

/**
 * The order-book refresh signal that the order book screens subscribe to: the unit switch's
 * [ConfigChangedEvent] (CommonHelpers.toggleSecondaryQty), so that they clear the totals and redraw.
 */
typealias EventMessage = ConfigChangedEvent
