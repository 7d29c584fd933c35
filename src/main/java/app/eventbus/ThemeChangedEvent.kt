package app.eventbus

/** Posted when the user toggles the light or dark theme in settings. */
class ThemeChangedEvent
