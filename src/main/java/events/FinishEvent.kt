package events

/** Posted on the event bus to close the screens that subscribe to it. */
class FinishEvent
