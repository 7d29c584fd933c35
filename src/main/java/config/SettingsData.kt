package config

/** The user's stored settings record (SHARED_PREF_KEY_OBJECT_SETTINGS in additional_data). */
typealias SettingsData = preferences.UserPreferences
