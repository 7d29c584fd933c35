package app.eventbus

/** Posted when the user toggles the light or dark theme in settings: the screens underneath rebuild on it. */
typealias ThemeChangedEvent = events.RecreateEvent
