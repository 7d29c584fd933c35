package app.eventbus

/** Posted when the internal settings switch the app theme: a [events.RecreateEvent], so the screens underneath rebuild. */
class ThemeChangeEvent : events.RecreateEvent()
