package common

/** The app's language setting (getLanguage): the app settings' own. */
typealias LocaleHelper = app.prefs.AppSettings
