package app.prefs

/** The stored app settings (language, theme, ...), under the name the home screen reads them by. */
typealias CacheUtils = AppSettings
