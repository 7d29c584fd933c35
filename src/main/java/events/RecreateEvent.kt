package events

/** Posted on the event bus to make the subscribing screens rebuild themselves (e.g. after a setting changed). */
class RecreateEvent
