package events

/** Posted on the event bus to bring the pro main screen to its wallet page. */
class PageSelectEvent
