package events

/** Posted on the event bus when the open orders changed. */
class OpenOrderEvent
