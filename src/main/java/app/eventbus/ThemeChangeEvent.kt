package app.eventbus

/** Posted when the internal settings switch the app theme. */
class ThemeChangeEvent
