package app.eventbus

/** Posted when the app language has been changed in settings. */
class LanguageChangedEvent
