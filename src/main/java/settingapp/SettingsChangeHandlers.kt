package settingapp

/*
 * The app settings screen's observers, under the names the screen imports them by; each is the
 * handler of app.settings3 for the same request.
 */

/** The language change: on success the chosen language is applied and the help link reloaded. */
typealias LanguageChangeHandler = app.settings3.SettingsEventHandler

/** The theme settings load: a failure is shown as a toast. */
typealias ThemeChangeHandler = app.settings3.SettingsErrorHandler

/** The subscription settings load: the price alarm e-mail row shows the stored choice. */
typealias RealtimeMarketChangeHandler = app.settings3.SettingsLoadHandler

/** The price alarm e-mail toggle: on success the switch flips and the server's message is shown. */
typealias PriceAlarmChangeHandler = app.settings3.SettingsToggleHandler
