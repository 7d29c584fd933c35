package events

/** Posted on the event bus when the app language changed. */
class LanguageChangedEvent
