package app.eventbus

/** Posted when the app language has been changed in settings: the screens underneath rebuild on it. */
typealias LanguageChangedEvent = events.RecreateEvent
