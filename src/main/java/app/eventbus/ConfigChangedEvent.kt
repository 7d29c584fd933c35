package app.eventbus

/** Posted when the app configuration (mode, language or theme) changed; screens recreate themselves. */
class ConfigChangedEvent
