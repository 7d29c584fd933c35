package events

/** Posted on the event bus when a stake went through: the earn screen it was made from closes. */
typealias StakeSuccessEvent = FinishEvent
