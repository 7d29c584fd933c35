package app.util

/**
 * Posted by [CommonHelpers.toggleSecondaryQty]: the screens that show quantities recreate
 * themselves on [app.eventbus.ConfigChangedEvent].
 */
typealias SecondaryQtyChangedEvent = app.eventbus.ConfigChangedEvent

/** Posted by [CommonHelpers.clearSessionData] once the signed-in data is cleared. */
class SessionClearedEvent
