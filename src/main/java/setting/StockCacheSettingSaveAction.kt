package setting

/**
 * The internal settings' merged click listener, [app.settings4.InternalSettingToggleListener];
 * kind 1 saves the stock mock screen's realtime config (delay and override data).
 */
typealias StockCacheSettingSaveAction = app.settings4.InternalSettingToggleListener
