package events

/** Posted on the event bus when a stake went through. */
class StakeSuccessEvent
