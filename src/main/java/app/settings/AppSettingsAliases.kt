package app.settings

/** An app's settings as the settings fetcher returns them (app.listener3). */
typealias AppSettings = app.listener3.AppSettings

typealias SettingsFetcher = app.listener3.SettingsFetcher
