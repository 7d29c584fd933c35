package events

/** Posted on the event bus when the app language changed: a [RecreateEvent], so the screens underneath rebuild. */
class LanguageChangedEvent : RecreateEvent()
